/*
 * Pairs female, male and unknown with localized resource strings.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * Gender Types
 */
@SuppressWarnings("ALL")
public enum Gender2 {

    FEMALE(ResourceUtils.getString(R.string.GENDER_FEMALE)),
    MALE(ResourceUtils.getString(R.string.GENDER_MALE)),
    UNKNOWN(ResourceUtils.getString(R.string.ACT_ENUM_VAL_UNKNOWN));

    private final String value;

    Gender2(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null input matches nothing and returns null; an unrecognised string also gives null, not
     * UNKNOWN.
     */
    public static Gender2 fromValue(String v) {
        for (Gender2 c: Gender2.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }

}
