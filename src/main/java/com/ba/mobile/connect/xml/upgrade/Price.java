/*
 * Pairs an amount and a currency code as raw strings, read through the public fields.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;

public class Price {

    @Element(name="Amount", required=false)
    public String amount;

    @Element(name = "CurrencyCode", required = false)
    public String currencyCode;

}
