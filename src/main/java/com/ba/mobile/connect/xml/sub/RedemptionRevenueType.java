/*
 * Binds RedemptionRevenueType, holding optional BAMiles and SMEPoints children; either or both may
 * be absent and then stay null.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RedemptionRevenueType",strict = false)
public class RedemptionRevenueType {

    @Element(name = "BAMiles", required = false)
    public BAMiles baMiles;

    @Element(name = "SMEPoints", required = false)
    public SMEPoints smePoints;

}
