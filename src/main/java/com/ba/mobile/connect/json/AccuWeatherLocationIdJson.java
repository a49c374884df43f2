package com.ba.mobile.connect.json;

import org.json.JSONObject;

import unnamed.ExceptionLogger;

public class AccuWeatherLocationIdJson extends FirstJsonElement {
	
    private static final String ACCUWEATHER_TAG_LOCATION_ID = "Key";
	
	/**
	 * Returns the "Key" value, or null when json is null, the key is absent, or reading it throws.
	 */
	public String getLocationId() {
		
		String id = null;
		
		try {
			if (this.json != null) {
				if (this.json.has(ACCUWEATHER_TAG_LOCATION_ID)) {
					id = this.json.getString(ACCUWEATHER_TAG_LOCATION_ID);
				}
			}
		} catch (Exception e) {
			// If any exception hits the method, then return null as the data isn't valid for any of the data elements
			ExceptionLogger.log(e);
		}
		
		return id;
	}
}
