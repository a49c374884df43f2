/*
 * Three tier constants, each holding a string from ResourceUtils.getString; fromValue matches text
 * exactly and returns null for null or unmatched input.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum OneworldTier {

    EMERALD(
            ResourceUtils.getString(R.string.ONE_WORLD_TIER_EMERALD)),
    SAPPHIRE(ResourceUtils.getString(R.string.ONE_WORLD_TIER_SAPPHIRE)),
    RUBY(ResourceUtils.getString(R.string.ONE_WORLD_TIER_RUBY));

    private final String value;

    OneworldTier(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * If two constants resolve to the same string, the earlier one in EMERALD, SAPPHIRE, RUBY
     * order wins.
     */
    public static OneworldTier fromValue(final String v) {
        for (final OneworldTier c : OneworldTier.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
