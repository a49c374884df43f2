/*
 * Enum of enrolment programmes, each holding the text getString returns for its key. fromValue
 * maps a text back to its constant.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum BAEnrolmentProgrammes {
    CUSTOMER_REGISTRATION(getString(R.string.BA_ENROLMENT_CUSTOMER_REGISTRATION)),
    EXECUTIVE_CLUB(getString(R.string.BA_ENROLMENT_EXECUTIVE_CLUB)),
    ON_BUSINESS(getString(R.string.BA_ENROLMENT_ON_BUSINESS)),
    /**
     * PREMIER takes its text from the MEMBERSHIP_ENUM_PREMIER key rather than a BA_ENROLMENT one,
     * so editing that key changes this constant too.
     */
    PREMIER(getString(R.string.MEMBERSHIP_ENUM_PREMIER)),
    VENTURE_CLUB(getString(R.string.BA_ENROLMENT_VENTURE_CLUB));

    private final String value;

    BAEnrolmentProgrammes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BAEnrolmentProgrammes fromValue(String v) {
        for (BAEnrolmentProgrammes c : BAEnrolmentProgrammes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
