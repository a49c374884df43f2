/*
 * Lists cabin facilities that are not seats. Each constant caches a string from
 * ResourceUtils.getString at enum initialisation; value() returns it, and fromValue maps text back
 * to a constant.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

public enum NonSeatCabinFacility {
    GALLEY(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_GALLEY)),
    AISLE(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_AISLE)),
    LAVATORY(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_LAVATORY)),
    WARDROBE(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_WARDROBE)),
    COT(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_COT)),
    WALL(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_WALL)),
    EXIT(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_EXIT)),
    EMPTY(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_EMPTY)),
    OTHER(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_OTHER)),
    EXIT_DOOR(ResourceUtils.getString(R.string.NON_SEAT_CABIN_FACILITY_EXIT_DOOR));

    private final String value;

    NonSeatCabinFacility(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan in declaration order. Unmatched text returns null, and so does
     * null input, because String.equals(null) is false, so callers must handle a null result.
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
