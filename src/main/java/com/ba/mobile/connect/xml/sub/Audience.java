/*
 * Lists audience kinds, each paired with a localized resource string, and resolves text back to a
 * constant by scanning values() in declaration order.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * Audience
 */
@SuppressWarnings("ALL")
public enum Audience {

    BA_AGENT(ResourceUtils.getString(R.string.AUDIENCE_BA_AGENT)),
    BA_COM_DIRECT(ResourceUtils.getString(R.string.AUDIENCE_BA_COM_DIRECT)),
    MOBILE(ResourceUtils.getString(R.string.AUDIENCE_MOBILE)),
    PAYMENT_AGENT(ResourceUtils.getString(R.string.AUDIENCE_PAYMENT_AGENT)),
    TRAVEL_AGENT(ResourceUtils.getString(R.string.AUDIENCE_TRAVEL_AGENT)),
    WEBSERVICE_EXTERNAL(ResourceUtils.getString(R.string.AUDIENCE_WEBSERVICE_EXTERNAL));

    private final String value;

    Audience(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns null for null input or when no constant's string equals v; if two constants resolved
     * to the same string, the one declared first would win.
     */
    public static Audience fromValue(String v) {
    	if (v != null){
    		for (Audience c: Audience.values()) {
    	        if (c.value.equals(v)) {
    	            return c;
    	        }
    	    }
    	}
    	return null;
    }
	
}
