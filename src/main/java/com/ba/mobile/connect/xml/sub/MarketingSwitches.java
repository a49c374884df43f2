/*
 * Maps the optional MarketingSwitches XML element onto three on/off flags; each is stored as raw
 * text and converted to a boolean by isAffirmative on every call.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MarketingSwitches", strict = false)
public class MarketingSwitches {

	@Element(name = "DealOfTheWeek", required = false)
	private String dealOfTheWeek;

	@Element(name = "SaleBanner", required = false)
	private String saleBanner;

	@Element(name = "OutageMessages", required = false)
	private String outageMessages;

	public boolean isDealOfTheWeek() {
		return isAffirmative(dealOfTheWeek);
	}

	public boolean isSaleBanner() {
		return isAffirmative(saleBanner);
	}

	public boolean isOutageMessages() {
		return isAffirmative(outageMessages);
	}

	/**
	 * Only the text "Yes" counts as on, in any letter case; null, empty, "Y" or "true" all give
	 * false.
	 */
	private boolean isAffirmative(String input) {
		if (input != null && input.equalsIgnoreCase("Yes")) {
			return true;
		}
		return false;
	}

}
