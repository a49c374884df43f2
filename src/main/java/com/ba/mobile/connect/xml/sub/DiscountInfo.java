/*
 * Holds a seat discount's level, group, discounted price and expiry date. No element sets required
 * false, so each must be present or reading fails.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DiscountInfo", strict = false)
@SuppressWarnings("ALL")
public class DiscountInfo {

    @Element(name = "DiscountLevel")
    public String discountLevel;

    @Element(name = "DiscountGroup")
    public String discountGroup;

    @Element(name = "DiscountedSeatPrice")
    public CurrencyAmount discountedSeatPrice;

    @Element(name = "DiscountExpiryDate")
    public String discountExpiryDate;
}
