/*
 * Names the sources that availability can come from, each bound to a localized resource string
 * that is read once at class initialization.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * AvailabilitySource
 */
@SuppressWarnings("ALL")
public enum AvailabilitySource {
	
	CALENDAR_LED(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_CALENDAR_LED)),
	DPR(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_DPR)),
	CMC(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_CMC)),
	FLEX_PRICER(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_FLEX_PRICER)),
	SCHEDULE_LED(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_SCHEDULE_LED)),
	XREZAGENT(ResourceUtils.getString(R.string.AVAILABILITY_SOURCE_XREZAGENT));

	private final String value;

	AvailabilitySource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null input skips the loop and returns null; otherwise the first constant in declaration
     * order whose string equals v is returned, so text equal to DPR's string yields DPR and
     * unmatched text yields null.
     */
    public static AvailabilitySource fromValue(String v) {
    	if (v != null){
    		for (AvailabilitySource c: AvailabilitySource.values()) {
    	        if (c.value.equals(v)) {
    	            return c;
    	        }
    	    }
    	}
    	return null;
    }
	
}
