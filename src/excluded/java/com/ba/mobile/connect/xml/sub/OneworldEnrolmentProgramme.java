package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceText;

/**
 * Constants draw text from differently named resource groups. fromValue compares against the
 * resolved text, not the constant names.
 */
public enum OneworldEnrolmentProgramme {
    AMERICAN_ADVANTAGE(
            ResourceText.text(R.string.ONE_WORLD_ENROLLMENT_AMERICAN_ADVANTAGE)),
    CUSTOMER_REGISTRATION(
            ResourceText.text(R.string.BA_ENROLMENT_CUSTOMER_REGISTRATION)),
    EXECUTIVE_CLUB(
            ResourceText.text(R.string.BA_ENROLMENT_EXECUTIVE_CLUB)),
    ON_BUSINESS(
            ResourceText.text(R.string.BA_ENROLMENT_ON_BUSINESS)),
    PREMIER(
            ResourceText.text(R.string.MEMBERSHIP_ENUM_PREMIER)),
    QANTAS_FREQUENT_FLYER(
            ResourceText.text(R.string.ONE_WORLD_ENROLLMENT_QANTAS_FREQUENT_FLYER)),
    VENTURE_CLUB(
            ResourceText.text(R.string.BA_ENROLMENT_VENTURE_CLUB));

    private final String value;

    OneworldEnrolmentProgramme(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null or unmatched input returns null. If texts are duplicated, the earliest declared
     * constant is returned.
     */
    public static OneworldEnrolmentProgramme fromValue(final String v) {
        for (final OneworldEnrolmentProgramme c : OneworldEnrolmentProgramme.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
