/*
 * Enum of address uses, from school and home through to weekend or occasional. Each constant's
 * text is looked up by getString when the enum class initialises, and fromValue reverses that
 * lookup.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import static unnamed.ResourceStrings.getString;

public enum AddressOccupancyUse {
    SCHOOL(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_SCHOOL)),
    HOME(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_HOME)),
    BUSINESS(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_BUSINESS)),
    DESTINATION(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_DESTINATION)),
    OFFICE_BASED_HOME(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_OFFICE_BASED_HOME)),
    REGISTERED_OFFICE(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_REGISTERED_OFFICE)),
    TRADING_LOCATION(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_TRADING_LOCATION)),
    HOLIDAY(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_HOLIDAY)),
    OVERSEAS(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_OVERSEAS)),
    TRAVEL_AGENT_CONTACT(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_TRAVEL_AGENT_CONTACT)),
    MOBILE_CONTACT(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_MOBILE_CONTACT)),
    WEEKEND_OCCASIONAL(getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_WEEKEND_OCCASIONAL)),
    /**
     * Reuses the same key as the UNKNOWN constant of AddressOccupancyStatus, so both enums hold
     * the same text for their unknown case.
     */
    UNKNOWN(getString(R.string.ADDRESS_OCCUPANCY_ENUM_UNKNOW));
    
    private final String value;

    AddressOccupancyUse(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Walks the constants in declaration order and returns the first whose text equals v. If two
     * keys gave the same text, the earlier constant would always win. A null or unmatched value
     * throws IllegalArgumentException carrying v.
     */
    public static AddressOccupancyUse fromValue(String v) {
        for (AddressOccupancyUse c : AddressOccupancyUse.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
