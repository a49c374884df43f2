package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One Tax entry of an upgrade quote's Fares: its code and amount, as the price breakdown lists
 * them.
 */
@Root(name="Tax", strict=false)
public class Tax {

    @Element(name="TaxCode", required=false)
    public String taxCode;

    @Element(name="Amount", required=false)
    public String amount;

    public String getTaxCode() {
        return taxCode;
    }

    public String getAmount() {
        return amount;
    }
}
