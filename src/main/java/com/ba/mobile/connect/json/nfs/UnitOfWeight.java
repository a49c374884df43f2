/*
 * Weight units, each carrying a localized label read from app resources when the enum initialises.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.R;

import unnamed.ResourceStrings;

public enum UnitOfWeight {
    KILOS (ResourceStrings.getString(R.string.UNIT_WEIGHT_KILOS)),
    POUNDS (ResourceStrings.getString(R.string.UNIT_WEIGHT_POUNDS)),
    TONNES (ResourceStrings.getString(R.string.UNIT_WEIGHT_TONNES)),
    METRIC_TONNES (ResourceStrings.getString(R.string.UNIT_WEIGHT_METRIC_TONNES));;

    private final String value;

    private UnitOfWeight(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Looks up by that label rather than the constant name, scanning in declaration order so the
     * first match wins; unmatched text throws IllegalArgumentException.
     */
    public static UnitOfWeight fromValue(String v)
    {
        for (UnitOfWeight c: UnitOfWeight.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
