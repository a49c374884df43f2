/*
 * Discount kinds whose value and fromValue use the constant name, so an unmatched string throws
 * IllegalArgumentException.
 */
package com.ba.mobile.connect.json.nfs;

public enum DiscountType {


    TACTICAL,

    PERMANENT,

    UNKNOWN;

    public String value() {
        return name();
    }

    public static DiscountType fromValue(String v) {
        return valueOf(v);
    }

}
