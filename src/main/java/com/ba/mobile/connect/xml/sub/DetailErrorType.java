/*
 * Classifies detailed errors, each kind bound to a localized resource string; CAPError keeps the
 * raw text in detailErrorType, which fromValue can map to a constant.
 */
package com.ba.mobile.connect.xml.sub;

import com.ba.mobile.R;

import unnamed.ResourceUtils;

/**
 * DetailErrorType
 */
@SuppressWarnings("ALL")
public enum DetailErrorType {
	
	INVALID_REQUEST(ResourceUtils.getString(R.string.DETAIL_ERROR_TYPE_INVALID_REQUEST)),
	SERVICE_MALFUNCTIONING(ResourceUtils.getString(R.string.DETAIL_ERROR_TYPE_SERVICE_MALFUNCTIONING)),
	INVALID_RESPONSE(ResourceUtils.getString(R.string.DETAIL_ERROR_TYPE_INVALID_RESPONSE)),
	CAP_ERROR(ResourceUtils.getString(R.string.DETAIL_ERROR_TYPE_CAP_ERROR)),
	CACHE_DATA_ERROR(ResourceUtils.getString(R.string.DETAIL_ERROR_TYPE_CACHE_DATA_ERROR));

	private final String value;

    DetailErrorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order with exact equality; null or unrecognised text
     * yields null rather than an exception.
     */
    public static DetailErrorType fromValue(String v) {
		for (DetailErrorType c: DetailErrorType.values()) {
	        if (c.value.equals(v)) {
	            return c;
	        }
		}
	    return null;
    }
	
}
