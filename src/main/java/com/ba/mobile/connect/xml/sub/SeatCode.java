/*
 * Seat codes whose text form is the constant name itself.
 */
package com.ba.mobile.connect.xml.sub;

public enum SeatCode {

    BSCT,
    EXST,
    GPST,
    NSSA,
    NSSB,
    NSSR,
    NSST,
    NSSW,
    RQST,
    SLPR,
    SMSA,
    SMSB,
    SMSR,
    SMST,
    SMSW,
    WCHC;

    public String value() {
        return name();
    }

    /**
     * Uses valueOf, so unknown or wrongly cased text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static SeatCode fromValue(final String v) {
        return valueOf(v);
    }

}
