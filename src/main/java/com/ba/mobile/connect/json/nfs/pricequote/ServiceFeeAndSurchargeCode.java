/*
 * The value of each fee and surcharge code is its own constant name.
 */
package com.ba.mobile.connect.json.nfs.pricequote;

public enum ServiceFeeAndSurchargeCode {
    CBAF,
    OBF,
    OPD,
    RAF;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so the match is exact and case-sensitive. An unknown name throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public static ServiceFeeAndSurchargeCode fromValue(String v) {
        return valueOf(v);
    }
}
