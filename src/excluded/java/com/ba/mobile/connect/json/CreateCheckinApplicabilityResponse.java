package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.chkappV2.response.CheckApplicabilityForMobileCheckinResponse;
import com.google.gson.Gson;

public class CreateCheckinApplicabilityResponse extends FirstJsonElement {

	/**
	 * Parses the checkin applicability response.
	 * 
	 * @return the checkin applicability response
	 */
	public CheckApplicabilityForMobileCheckinResponse parseCheckinApplicabilityResponse() {
		// The result stays null if there is no JSON to parse or parsing fails. Failures are only
		// printed, so callers must check for null.
		CheckApplicabilityForMobileCheckinResponse myChicaResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				myChicaResponse = gson.fromJson(getJsonString(),
						CheckApplicabilityForMobileCheckinResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return myChicaResponse;
	}
}
