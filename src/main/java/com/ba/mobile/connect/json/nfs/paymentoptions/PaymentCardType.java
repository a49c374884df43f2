/*
 * Names the two card types, credit and debit. fromValue and value convert to and from the exact
 * constant name.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public enum PaymentCardType {

    CREDIT,
    DEBIT;

    /**
     * Enum.valueOf throws IllegalArgumentException for unknown text such as "credit" in lower
     * case.
     */
    public static PaymentCardType fromValue(String v) {
        return valueOf(v);
    }

    public String value() {
        return name();
    }
}
