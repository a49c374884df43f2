/*
 * Exposes two feature flags that are kept as raw XML text and turned into booleans on each call.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TemporarySwitches", strict = false)
public class TemporarySwitches {

	@Element(name = "TerminalMoveReminders", required = false)
	protected String isTerminalMoveRemindersEnabled;

	@Element(name = "AviosFlightFinderAPD", required = false)
	protected String isAviosFlightFinderAPDEnabled;

	public boolean isTerminalMoveRemindersEnabled() {
		return isAffirmative(isTerminalMoveRemindersEnabled);
	}

	public boolean isAviosFlightFinderAPDEnabled() {
		return isAffirmative(isAviosFlightFinderAPDEnabled);
	}

	/**
	 * Only "Yes", in any letter case, gives true; a missing value or any other text gives false.
	 */
	private boolean isAffirmative(String input) {
		if (input != null && input.equalsIgnoreCase("Yes")) {
			return true;
		}
		return false;
	}

}
