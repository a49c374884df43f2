/*
 * Uses Gson to turn the JSON text from the FirstJsonElement base into an
 * AcceptPassengerForMobileResponse.
 */
package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.acceptpax.response.AcceptPassengerForMobileResponse;
import com.google.gson.Gson;

public class CreateAcceptPassengerResponse extends FirstJsonElement {
	public AcceptPassengerForMobileResponse parseAcceptPassengerResponse() {
		AcceptPassengerForMobileResponse acceptPassengerResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				acceptPassengerResponse = gson.fromJson(getJsonString(),AcceptPassengerForMobileResponse.class);
			}
		} catch (Exception e) {
			// Any parse error is printed and swallowed, so the caller gets null for empty text and
			// for malformed JSON alike.
			e.printStackTrace();
		}
		// Return object
		return acceptPassengerResponse;
	}

}
