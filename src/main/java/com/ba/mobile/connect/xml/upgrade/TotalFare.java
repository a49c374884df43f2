/*
 * Holds the Fare entries directly under a total fare, plus the overall amount as unparsed text.
 * The list is null when no Fare element appears.
 */
package com.ba.mobile.connect.xml.upgrade;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class TotalFare {

    @ElementList(inline = true, name = "Fare", required = false)
    public List<Fare> fare;

    @Element(name="TotalAmount", required=false)
    public String totalAmount;

    public List<Fare> getFare() {
        return fare;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

}
