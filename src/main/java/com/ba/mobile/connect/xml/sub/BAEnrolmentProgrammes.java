/*
 * Lists enrolment programmes, each tied to a display string that ResourceStrings returns when the
 * enum initializes, and maps such a string back to a constant.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

/**
 * Enrolment programmes a customer can belong to.
 */
public enum BAEnrolmentProgrammes {
    CUSTOMER_REGISTRATION(ResourceStrings.getString(R.string.BA_ENROLMENT_CUSTOMER_REGISTRATION)),
    EXECUTIVE_CLUB(ResourceStrings.getString(R.string.BA_ENROLMENT_EXECUTIVE_CLUB)),
    ON_BUSINESS(ResourceStrings.getString(R.string.BA_ENROLMENT_ON_BUSINESS)),
    PREMIER(ResourceStrings.getString(R.string.MEMBERSHIP_ENUM_PREMIER)),
    VENTURE_CLUB(ResourceStrings.getString(R.string.BA_ENROLMENT_VENTURE_CLUB)),
    ;

    private final String value;

    BAEnrolmentProgrammes(String v) {
        this.value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A case-sensitive scan in declaration order. There is no fallback constant, so null or an
     * unmatched string returns null and callers must check.
     */
    public static BAEnrolmentProgrammes fromValue(String v) {

        if (v != null) {
            for (BAEnrolmentProgrammes p : BAEnrolmentProgrammes.values()) {
                if (p.value.equals(v)) {
                    return p;
                }
            }
        }

        return null;
    }
}
