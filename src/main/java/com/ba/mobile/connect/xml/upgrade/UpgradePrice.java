/*
 * Pairs an upgrade amount with its currency code; both are kept as raw strings and are null when
 * their elements are absent.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;

public class UpgradePrice {

    @Element(name="Amount", required=false)
    public String amount;

    @Element(name = "CurrencyCode", required = false)
    public String currencyCode;

    public String getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

}
