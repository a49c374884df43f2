package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Root;

@Root(name = "RedemptionRevenueType",strict = false)
public class RedemptionRevenueType {

    public BAMiles baMiles;

    public SMEPoints smePoints;

}
