/*
 * A single fee category; value and fromValue convert to and from the constant's exact name.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

public enum FeeCategory
{
    ONLINE_BOOKING_FEE;
    public static FeeCategory fromValue(String v)
    {
        return valueOf(v);
    }
    public String value()
    {
        return name();
    }
}
