/*
 * Payment flows as enum constants, each carrying its wire string, with a reverse lookup from that
 * string.
 */
package com.ba.mobile.connect.enums;

public enum PaymentFunctionalityEnum {
    PROACTIVE_UPGRADE("PROACTIVE_UPGRADE"),
    FLIGHT_SELLING("FLIGHT_SELLING");

    private final String value;

    PaymentFunctionalityEnum(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }

    /**
     * Linear scan for an exact, case-sensitive match; null input or an unmatched string such as
     * "proactive_upgrade" yields null rather than an exception.
     */
    public static PaymentFunctionalityEnum fromValue(String value) {
        if (value != null) {
            for (PaymentFunctionalityEnum paymentFunctionalityEnum : values()) {
                if (paymentFunctionalityEnum.value.equals(value)) {
                    return paymentFunctionalityEnum;
                }
            }
            return null;
        }
        return null;
    }
}
