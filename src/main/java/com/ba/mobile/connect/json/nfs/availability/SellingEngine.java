/*
 * Selling engine names whose wire value is the constant name itself.
 */
package com.ba.mobile.connect.json.nfs.availability;

public enum SellingEngine {
    FARE_EXPLORER,
    FLEX_PRICER,
    SCHEDULE_LED;

    public static SellingEngine fromValue(String value) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        return valueOf(value);
    }

    public String value() {
        return name();
    }
}
