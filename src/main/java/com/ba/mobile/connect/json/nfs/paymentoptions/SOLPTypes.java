/*
 * Lists the secure-payment types the service supports, converting to and from the constant name.
 * fromValue rejects any other text with IllegalArgumentException.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public enum SOLPTypes {

    VBV,
    SECURE_CODE,
    SAFE_KEY;

    public static SOLPTypes fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
