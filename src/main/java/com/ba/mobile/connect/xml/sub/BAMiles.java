/*
 * Wraps a single SubRevenueType element, which is required, so reading fails when it is absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "BAMiles", strict = false)
@SuppressWarnings("ALL")
public class BAMiles {

    @Element(name = "SubRevenueType")
    public String subRevenueType;

}
