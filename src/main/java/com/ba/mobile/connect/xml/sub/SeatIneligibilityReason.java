/*
 * Reason constants, each storing a string from ResourceUtils.getString when the enum class
 * initialises; value() exposes it, and fromValue reverses the mapping.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum SeatIneligibilityReason {

    CHANGE_FAILED(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_CHANGE_FAILED)),
    DISRUPTED_FLIGHT(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_DISRUPTED_FLIGHT)),
    INELIGIBLE_CARRIER(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_INELIGIBLE_CARRIER)),
    OPEN_SEGMENT(ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_OPEN_SEGMENT)),
    SEATMAP_CLOSED(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_SEATMAP_CLOSED)),
    SEGMENT_FLOWN(ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_SEGMENT_FLOWN)),
    STAFF_TRAVEL_STANDBY_INELIGIBLE(
            ResourceUtils.getString(
                    R.string.SEAT_INELIGIBLE_REASON_STAFF_TRAVEL_STANDBY_INELIGIBLE)),
    UNTICKETED_CHANGE_FAILED(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_UNTICKETED_CHANGE_FAILED)),
    UNTICKETED_SECTOR(
            ResourceUtils.getString(R.string.SEAT_INELIGIBLE_REASON_UNTICKETED_SECTOR));

    private final String value;

    SeatIneligibilityReason(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Guards against null first, then scans constants in declaration order for an exact,
     * case-sensitive match on the resolved string, not the constant name. Null or unmatched input
     * returns null, so callers must null-check the result before switching on it, because a switch
     * on null throws NullPointerException.
     */
    public static SeatIneligibilityReason fromValue(final String v) {
        if (null != v) {
            for (final SeatIneligibilityReason c : SeatIneligibilityReason.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
        }
        return null;
    }
}
