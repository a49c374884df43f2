/*
 * Binds SellingRevenueType with commercial, rebate and redemption children. None sets
 * required=false, so all three must be present or parsing fails.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SellingRevenueType", strict = false)
public class SellingRevenueType {

    @Element(name = "CommercialRevenueType")
    public CommercialRevenueType commercialRevenueType;

    @Element(name = "RebateRevenueType")
    public RebateRevenueType rebateRevenueType;

    @Element(name = "RedemptionRevenueType")
    public RedemptionRevenueType redemptionRevenueType;

}
