package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceText;

/**
 * Constants carry display text from string resources. value() returns that text, not the constant
 * name.
 */
public enum NonSeatCabinFacility {
    GALLEY(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_GALLEY)),
    AISLE(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_AISLE)),
    LAVATORY(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_LAVATORY)),
    WARDROBE(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_WARDROBE)),
    COT(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_COT)),
    WALL(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_WALL)),
    EXIT(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_EXIT)),
    EMPTY(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_EMPTY)),
    OTHER(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_OTHER)),
    EXIT_DOOR(ResourceText.text(R.string.NON_SEAT_CABIN_FACILITY_EXIT_DOOR));

    private final String value;

    NonSeatCabinFacility(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches display text only, and null or unmatched input returns null. If two constants share
     * text, the first declared wins.
     */
    public static NonSeatCabinFacility fromValue(final String v) {
        for (final NonSeatCabinFacility c : NonSeatCabinFacility.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
