/*
 * Binds SMEPoints. Its SubRevenueType child is required by default, so its absence fails parsing.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SMEPoints",strict = false)
public class SMEPoints {

    @Element(name = "SubRevenueType")
    public String subRevenueType;

}
