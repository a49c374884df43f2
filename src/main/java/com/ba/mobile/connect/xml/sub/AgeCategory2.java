/*
 * Maps the adult, child and infant age categories to localized resource strings; fromValue
 * compares by exact string equality and returns null for null or unknown text.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * CAP Age Category
 */
@SuppressWarnings("ALL")
public enum AgeCategory2 {
	
	/**
	 * These strings are fetched once, at enum initialization.
	 */
	ADULT(ResourceUtils.getString(R.string.AGE_CAT_ADULT)),
	CHILD(ResourceUtils.getString(R.string.AGE_CAT_CHILD)),
	INFANT(ResourceUtils.getString(R.string.AGE_CAT_INFANT));
	
	private final String value;

	AgeCategory2(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static AgeCategory2 fromValue(String v) {
    	if (v != null){
    		for (AgeCategory2 c: AgeCategory2.values()) {
    	        if (c.value.equals(v)) {
    	            return c;
    	        }
    	    }
    	}
    	return null;
    }

}
