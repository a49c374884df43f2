/*
 * Maps the duty, rebate and commercial revenue types to localized resource strings and back.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * DCSPassengerRevenueType
 */
@SuppressWarnings("ALL")
public enum DCSPassengerRevenueType {
	
	DUTY(ResourceUtils.getString(R.string.DCS_PASS_REVENUE_TYPE_DUTY)),
	REBATE(ResourceUtils.getString(R.string.DCS_PASS_REVENUE_TYPE_REBATE)),
	COMMERCIAL(ResourceUtils.getString(R.string.DCS_PASS_REVENUE_TYPE_COMMERCIAL));

	private final String value;

	DCSPassengerRevenueType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * There is no null guard, yet null still returns null because String.equals(null) is false;
     * unknown text also returns null.
     */
    public static DCSPassengerRevenueType fromValue(String v) {
		for (DCSPassengerRevenueType c: DCSPassengerRevenueType.values()) {
	        if (c.value.equals(v)) {
	            return c;
	        }
		}
	    return null;
    }
	
}
