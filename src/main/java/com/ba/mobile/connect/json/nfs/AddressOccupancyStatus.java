/*
 * Enum of address occupancy states. Each constant's text comes from getString for its key when the
 * enum class is first initialised. fromValue maps a text back to its constant.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum AddressOccupancyStatus {
    GONE_AWAY(getString(R.string.ADDRESS_OCCUPANCY_ENUM_GONE_AWAY)),
    INVALID(getString(R.string.ADDRESS_OCCUPANCY_ENUM_INVALID)),
    OCCUPIED(getString(R.string.ADDRESS_OCCUPANCY_ENUM_OCCUPIED)),
    UNKNOWN(getString(R.string.ADDRESS_OCCUPANCY_ENUM_UNKNOW));

    private final String value;

    AddressOccupancyStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AddressOccupancyStatus fromValue(String v) {
        for (AddressOccupancyStatus c : AddressOccupancyStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant's text equals v, including when v is null. Because matching
        // uses the texts returned by getString, a value that does not match exactly fails here.
        throw new IllegalArgumentException(v);
    }

}
