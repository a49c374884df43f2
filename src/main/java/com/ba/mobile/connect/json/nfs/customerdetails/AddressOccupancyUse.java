/*
 * Lists the uses an address may be put to, each holding a display string looked up from text
 * resources when the enum loads. fromValue maps such a string back to its constant by exact match,
 * and throws IllegalArgumentException carrying the string when none matches.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.TextResources;

/**
 * Enumeration of the possible ways in which an address may be used.
 */
public enum AddressOccupancyUse {
    SCHOOL(TextResources.getString(2131886139)),
    HOME(TextResources.getString(2131886134)),
    BUSINESS(TextResources.getString(2131886131)),
    DESTINATION(TextResources.getString(2131886132)),
    OFFICE_BASED_HOME(TextResources.getString(2131886136)),
    REGISTERED_OFFICE(TextResources.getString(2131886138)),
    TRADING_LOCATION(TextResources.getString(2131886140)),
    HOLIDAY(TextResources.getString(2131886133)),
    OVERSEAS(TextResources.getString(2131886137)),
    TRAVEL_AGENT_CONTACT(TextResources.getString(2131886141)),
    MOBILE_CONTACT(TextResources.getString(2131886135)),
    WEEKEND_OCCASIONAL(TextResources.getString(2131886142)),
    UNKNOWN(TextResources.getString(2131886130));

    private final String value;

    AddressOccupancyUse(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AddressOccupancyUse fromValue(String v) {
        for (AddressOccupancyUse c: AddressOccupancyUse.values()) {
            // Matching relies on the stored string's equals, so text and case must match exactly.
            // A null v matches nothing and ends in the exception, and if two constants shared a
            // string the one declared first would win.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
