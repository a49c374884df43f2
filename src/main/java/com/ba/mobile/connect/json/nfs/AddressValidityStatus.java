/*
 * Enum of address validity states whose texts come from getString. fromValue maps a text back to
 * its constant.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum AddressValidityStatus {
    /**
     * INVALID uses the ADDRESS_OCCUPANCY_ENUM_INVALID key, so its text is the same as the INVALID
     * constant of AddressOccupancyStatus.
     */
    INVALID(getString(R.string.ADDRESS_OCCUPANCY_ENUM_INVALID)),
    UNVALIDATED(getString(R.string.ADDRESS_VALIDITY_STATUS_ENUM_UNVALIDATED)),
    VALID(getString(R.string.ADDRESS_VALIDITY_STATUS_ENUM_VALID));

    private final String value;

    AddressValidityStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A value that matches no constant's text, or a null value, throws IllegalArgumentException.
     */
    public static AddressValidityStatus fromValue(String v) {
        for (AddressValidityStatus c : AddressValidityStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
