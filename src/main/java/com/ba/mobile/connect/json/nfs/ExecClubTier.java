/*
 * Membership tiers, each mapped to a capitalised text value.
 */
package com.ba.mobile.connect.json.nfs;

public enum ExecClubTier {

    BLUE("Blue"),
    SILVER("Silver"),
    GOLD("Gold"),
    CLASSIC("Classic"),
    PLATINUM("Platinum");
    private final String value;

    ExecClubTier(String v) {

        value = v;
    }

    public String value() {

        return value;
    }

    /**
     * Matches the text exactly: "Gold" gives GOLD, while "GOLD" or null falls through the loop and
     * throws IllegalArgumentException.
     */
    public static ExecClubTier fromValue(String v) {

        for (ExecClubTier c: ExecClubTier.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
