/*
 * Maps enrolment programme text to enum constants. Each constant stores a string from
 * ResourceUtils.getString when the enum class initialises; value() exposes it, and fromValue finds
 * the constant whose string matches.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum OneworldEnrolmentProgramme {
    AMERICAN_ADVANTAGE(
            ResourceUtils.getString(R.string.ONE_WORLD_ENROLLMENT_AMERICAN_ADVANTAGE)),
    CUSTOMER_REGISTRATION(
            ResourceUtils.getString(R.string.BA_ENROLMENT_CUSTOMER_REGISTRATION)),
    EXECUTIVE_CLUB(
            ResourceUtils.getString(R.string.BA_ENROLMENT_EXECUTIVE_CLUB)),
    ON_BUSINESS(
            ResourceUtils.getString(R.string.BA_ENROLMENT_ON_BUSINESS)),
    PREMIER(
            ResourceUtils.getString(R.string.MEMBERSHIP_ENUM_PREMIER)),
    QANTAS_FREQUENT_FLYER(
            ResourceUtils.getString(R.string.ONE_WORLD_ENROLLMENT_QANTAS_FREQUENT_FLYER)),
    VENTURE_CLUB(
            ResourceUtils.getString(R.string.BA_ENROLMENT_VENTURE_CLUB));

    private final String value;

    OneworldEnrolmentProgramme(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's cached string with v exactly and case-sensitively, in declaration
     * order. No null guard is needed, since equals(null) is false; both null and unmatched input
     * return null.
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
