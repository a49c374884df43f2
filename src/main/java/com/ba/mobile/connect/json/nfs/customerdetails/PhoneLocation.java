/*
 * Ties each phone location kind to a resource string and looks constants up by that string.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

import unnamed.ResourceUtils;
import unnamed.StringResourceIds;

@Deprecated
public enum PhoneLocation {

    TERRESTRIAL(ResourceUtils.getString(StringResourceIds.PHONE_LOCATION_TERRESTRIAL)),
    MOBILE(ResourceUtils.getString(StringResourceIds.PHONE_LOCATION_MOBILE)),
    FIXED_IN_CAR(ResourceUtils.getString(StringResourceIds.PHONE_LOCATION_FIXED_IN_CAR));
    private final String value;

    PhoneLocation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Equality is exact, so an unmatched or null argument throws IllegalArgumentException carrying
     * that argument.
     */
    public static PhoneLocation fromValue(String v) {
        PhoneLocation[] values = PhoneLocation.values();
        for (PhoneLocation o : values) {
            if (o.value.equals(v)) {
                return o;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
