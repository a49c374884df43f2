/*
 * Maps a one-character gender code to a constant by comparing it with the first character of each
 * constant's resource string.
 */
package com.ba.mobile.connect.json.nfs;

import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

@SuppressWarnings("unused")
public enum Gender {

    MALE(ResourceUtils.getString(StringResourceIds.GENDER_MALE)),
    FEMALE(ResourceUtils.getString(StringResourceIds.GENDER_FEMALE)),
    UNKNOWN(ResourceUtils.getString(StringResourceIds.ACT_ENUM_VAL_UNKNOWN));

    private final String value;

    Gender(String v) {
        value = v;
    }

    public static Gender fromCode(String code) {

        Gender[] genders = Gender.values();

        // Constants are checked in declaration order, so the earliest one whose string starts with
        // the code wins; a null or unmatched code returns UNKNOWN.
        for (Gender g : genders) {
            if (g.value.substring(0, 1).equals(code)) {
                return g;
            }
        }

        return UNKNOWN;
    }
}
