/*
 * Holds the Fare and Tax entries that sit directly under a per-passenger fares element. Each list
 * is null, not empty, when no entries of its kind appear.
 */
package com.ba.mobile.connect.xml.upgrade;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class Fares {

    @ElementList(inline = true, name = "Fare", required = false)
    public List<Fare> fares;

    @ElementList(inline = true, name = "Tax", required = false)
    public List<Tax> tax;

    public List<Fare> getFares() {
        return fares;
    }

    public List<Tax> getTax() {
        return tax;
    }

}
