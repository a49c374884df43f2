/*
 * Rebate fare categories, each holding a string from ResourceUtils.getString that value() returns
 * and fromValue matches; the enum also carries a Simple @Root element name.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import org.simpleframework.xml.Root;

import unnamed.ResourceUtils;

@Root(name = "RebateFareCategory",strict = false)
public enum RebateFareCategory {

    /**
     * Personal
     */
    PERSONAL(ResourceUtils.getString(R.string.REBATE_FARE_CAT_PERSONAL)),
    /**
     * Hotline
     */
    HOTLINE(ResourceUtils.getString(R.string.REBATE_FARE_CAT_HOTLINE)),
    /**
     * Duty
     */
    DUTY(ResourceUtils.getString(R.string.DCS_PASS_REVENUE_TYPE_DUTY));

    private final String value;

    private RebateFareCategory(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns null for null input or when no constant's string equals v exactly; matching is
     * case-sensitive, and the first match in declaration order wins.
     */
    public static RebateFareCategory fromValue(final String v) {
        if (null != v) {
            for (final RebateFareCategory c : RebateFareCategory.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return null;
    }
}
