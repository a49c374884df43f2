/*
 * Binds RebateRevenueType. SubRevenueType uses the default required=true, so a missing element
 * fails parsing.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "RebateRevenueType",strict = false)
public class RebateRevenueType {

    @Element(name = "SubRevenueType")
    public String subRevenueType;
}
