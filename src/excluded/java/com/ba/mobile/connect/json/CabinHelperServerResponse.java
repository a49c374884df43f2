package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.createbooking.CabinHelperResponse;
import com.google.gson.Gson;

public class CabinHelperServerResponse extends FirstJsonElement {

	/**
	 * Parses the cabin helper response.
	 * 
	 * @return the cabin helper response
	 */
	public CabinHelperResponse parseCabinHelperResponse() {
		// Stays null when the JSON string is null or empty, or when parsing throws. The exception
		// is only printed.
		CabinHelperResponse cabinHelperResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				cabinHelperResponse = gson.fromJson(getJsonString(),
						CabinHelperResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return cabinHelperResponse;
	}
}
