/*
 * Maps loyalty currency text to enum constants. Each constant holds a display string fetched
 * through ResourceUtils.getString when the enum class initialises; value() returns it, and
 * fromValue matches text back to a constant.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum LoyaltyCurrencies {
    /**
     * BA Miles
     */
    BA_MILES(ResourceUtils.getString(R.string.HISTORIC_LOYALTY_CURR_BA_MILES)),
    /**
     * SME Points
     */
    SME_POINTS(ResourceUtils.getString(R.string.HISTORIC_LOYALTY_CURR_SME_POINTS)),
    /**
     * Executive Club Tier Points
     */
    EXECUTIVE_CLUB_TIER_POINTS(
            ResourceUtils.getString(R.string.HISTORIC_LOYALTY_CURR_EXECUTIVE_CLUB_TIER_POINTS)),
    /**
     * Avios
     */
    AVIOS(ResourceUtils.getString(R.string.LOYALTY_CURRENCIES_AVIOS)),
    /**
     * Lifetime Tier Points
     */
    LIFETIME_TIER_POINTS(ResourceUtils.getString(R.string.LOYALTY_CURRENCIES_LIFETIME_TIER_POINTS));

    private final String value;

    private LoyaltyCurrencies(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans constants in declaration order for an exact, case-sensitive match. Null or unmatched
     * text yields BA_MILES rather than null, so fromValue(null) returns BA_MILES.
     */
    public static LoyaltyCurrencies fromValue(final String v) {
        if (null != v) {
            for (final LoyaltyCurrencies c : LoyaltyCurrencies.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return BA_MILES;
    }
}
