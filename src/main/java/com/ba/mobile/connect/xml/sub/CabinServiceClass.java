/*
 * Names the service classes, each bound to a display string looked up when the enum initializes;
 * fromValue reverses that lookup.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

/**
 * Describes classes of service in a cabin.
 */
public enum CabinServiceClass {

    SUPERSONIC(ResourceStrings.getString(R.string.CABIN_SERVICE_SUPERSONIC)),
    FIRST(ResourceStrings.getString(R.string.CABIN_SERVICE_FIRST)),
    BUSINESS(ResourceStrings.getString(R.string.ADDRESS_OCCUPANCY_USE_ENUM_BUSINESS)),
    ECONOMY_PREMIUM(ResourceStrings.getString(R.string.CABIN_SERVICE_ECONOMY_PREMIUM)),
    ECONOMY(ResourceStrings.getString(R.string.BA_CABIN_BRAND_NAME_ECONOMY)),
    ;

    private final String value;

    private CabinServiceClass(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * There is no null guard, and none is needed, because equals(null) is false. Null or an
     * unmatched string falls through to return null.
     */
    public static CabinServiceClass fromValue(String v) {
        for (CabinServiceClass c : CabinServiceClass.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
