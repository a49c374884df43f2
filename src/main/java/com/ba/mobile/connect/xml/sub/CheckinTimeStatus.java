/*
 * Names the check-in timing states too early, OK, closed and too late, each tied to a localized
 * resource string; fromValue maps text back to a state.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * CheckinTimeStatus
 */
@SuppressWarnings("ALL")
public enum CheckinTimeStatus {
	
	TOO_EARLY(ResourceUtils.getString(R.string.CHECKIN_TIME_STATUS_TOO_EARLY)),
	OK(ResourceUtils.getString(R.string.CHECKIN_TIME_STATUS_OK)),
	CLOSED(ResourceUtils.getString(R.string.CHECKIN_TIME_STATUS_CLOSED)),
	TOO_LATE(ResourceUtils.getString(R.string.CHECKIN_TIME_STATUS_TOO_LATE));
	
	private final String value;

    CheckinTimeStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Null or unmatched text returns null, so callers must handle a missing state apart from any
     * of the four.
     */
    public static CheckinTimeStatus fromValue(String v) {
    	if (v != null){
    		for (CheckinTimeStatus c: CheckinTimeStatus.values()) {
    	        if (c.value.equals(v)) {
    	            return c;
    	        }
    	    }
    	}
    	return null;
    }
    
}
