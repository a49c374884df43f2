/*
 * Maps a currency name and an amount from XML; amount is an Integer, so a missing Amount element
 * leaves it null rather than zero.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="HistoricLoyaltyCurrencyAmount", strict=false)
public class HistoricLoyaltyCurrencyAmount {
    @Element(name="LoyaltyCurrency", required=false)
    protected String loyaltyCurrency;
    @Element(name="Amount", required=false)
    protected Integer amount;
	
	public Integer getAmount() {
		return amount;
	}

}
