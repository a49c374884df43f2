/*
 * Ties each APP status constant to a localized resource string and turns such a string back into
 * its constant, giving null when the input is null or matches nothing.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * APP Status
 */
@SuppressWarnings("ALL")
public enum APPStatus {
	
	/**
	 * Each resource lookup runs once, when the enum class is first initialized.
	 */
	DENIED(ResourceUtils.getString(R.string.APP_STATUS_DENIED)),
	NOT_REQUIRED(ResourceUtils.getString(R.string.APP_STATUS_NOT_REQUIRED)),
	REQUIRED(ResourceUtils.getString(R.string.APP_STATUS_REQUIRED));
	
	private final String value;

    APPStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static APPStatus fromValue(String v) {
    	if (v != null){
    		for (APPStatus c: APPStatus.values()) {
    	        if (c.value.equals(v)) {
    	            return c;
    	        }
    	    }
    	}
    	return null;
    }
	
}
