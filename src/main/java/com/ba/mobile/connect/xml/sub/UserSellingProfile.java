/*
 * Binds a UserSellingProfile element to a revenue type object and a plain audience string; each is
 * null when its element is absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="UserSellingProfile", strict=false)
public class UserSellingProfile {

    @Element(name="SellingRevenueType", required=false)
    public SellingRevenueType sellingRevenueType;

    @Element(name="Audience", required=false)
    public String audience;

}
