/*
 * Maps each age group to a display string looked up through ResourceStrings when the enum is
 * initialized, and fromValue turns such a string back into a constant.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

/**
 * An age grouping for classifying people such as airline passengers.
 */
public enum AgeCategory {

    ADULT(ResourceStrings.getString(R.string.AGE_CAT_ADULT)),
    YOUNG_ADULT(ResourceStrings.getString(R.string.AGE_CAT_YOUNG_ADULT)),
    CHILD(ResourceStrings.getString(R.string.AGE_CAT_CHILD)),
    INFANT(ResourceStrings.getString(R.string.AGE_CAT_INFANT)),
    UNKNOWN(ResourceStrings.getString(R.string.ACT_ENUM_VAL_UNKNOWN));

    private final String value;

    AgeCategory(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is case-sensitive and runs in declaration order, so if two constants resolve to
     * the same string the first one wins. Null or an unmatched string gives UNKNOWN, never null.
     */
    public static AgeCategory fromValue(String v) {
        if (v != null) {
            for (AgeCategory c : AgeCategory.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return UNKNOWN;
    }

}
