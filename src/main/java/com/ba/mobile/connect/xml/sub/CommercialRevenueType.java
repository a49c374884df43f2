/*
 * Wraps one required SubRevenueType element; a document without it fails to read.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "CommercialRevenueType", strict = false)
@SuppressWarnings("ALL")
public class CommercialRevenueType {

    @Element(name = "SubRevenueType")
    public String subRevenueType;

}
