/*
 * Binds an allowance amount and its units as raw strings. getAmount returns the amount unparsed,
 * so the units must be read from the public field.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "BaggageAllowance", strict = false)
public class BaggageAllowance {

	@Element(name = "Amount", required = false)
	public String amount;

	@Element(name = "Units", required = false)
	public String units;

	public String getAmount() {
		return amount;
	}

}
