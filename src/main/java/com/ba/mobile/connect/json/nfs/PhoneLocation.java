package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

/**
 * Each value is a resource string fetched once, when the enum class is first initialised.
 */
public enum PhoneLocation {

    /**
     *  Location reference for land telephone numbers
     */
    TERRESTRIAL (ResourceStrings.getString(R.string.PHONE_LOCATION_TERRESTRIAL)),
    /**
     * Location reference for mobile telephone numbers
     */
    MOBILE (ResourceStrings.getString(R.string.PHONE_LOCATION_MOBILE)),
    /**
     * Location reference for telephone numbers resident in the car
     */
    FIXED_IN_CAR (ResourceStrings.getString(R.string.PHONE_LOCATION_FIXED_IN_CAR));;

    private final String value;

    private PhoneLocation(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Matches on that resource text, not on the constant name. Text that matches no constant
     * throws IllegalArgumentException.
     */
    public static PhoneLocation fromValue(String v)
    {
        for (PhoneLocation c: PhoneLocation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
