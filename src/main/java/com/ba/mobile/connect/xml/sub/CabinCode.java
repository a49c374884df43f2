/*
 * Single-letter cabin codes whose text value is the constant's own name, so value and fromValue
 * round-trip.
 */
package com.ba.mobile.connect.xml.sub;

/**
 * Cabin categories.
 */
public enum CabinCode {
    R, F, C, J, W, M, T, P, U, Y, S, X;

    public String value() {
        return name();
    }

    /**
     * Enum.valueOf is case-sensitive: an unlisted letter throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static CabinCode fromValue(String v) {
        return valueOf(v);
    }

}
