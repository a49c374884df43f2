/*
 * A single category whose string form is its constant name; fromValue throws for any other string.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

public enum ChargeCategory
{
    CREDIT_CARD_HANDLING_SURCHARGE;

    public static ChargeCategory fromValue(String v)
    {
        return valueOf(v);
    }

    public String value()
    {
        return name();
    }
}
