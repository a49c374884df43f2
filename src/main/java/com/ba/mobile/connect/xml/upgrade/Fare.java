/*
 * Pairs a fare type with its amount. Both are kept as the raw XML text and are null when their
 * elements are absent.
 */
package com.ba.mobile.connect.xml.upgrade;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="Fare", strict=false)
public class Fare {

    @Element(name="FareType", required=false)
    public String fareType;

    @Element(name="Amount", required=false)
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getFareType() {
        return fareType;
    }

}
