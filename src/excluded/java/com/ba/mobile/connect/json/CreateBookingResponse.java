/*
 * Uses Gson to turn the JSON text from the base class into an
 * AuthenticateCardAndCreateBookingResponse, or returns null when the text is empty.
 */
package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.createbooking.AuthenticateCardAndCreateBookingResponse;
import com.google.gson.Gson;

public class CreateBookingResponse extends FirstJsonElement {
	public AuthenticateCardAndCreateBookingResponse parseBookingResponse() {
		AuthenticateCardAndCreateBookingResponse bookingResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				bookingResponse = gson
						.fromJson(
								getJsonString(),
								AuthenticateCardAndCreateBookingResponse.class);
			}
		} catch (Exception e) {
			// A failed parse only prints its stack trace, so the caller must treat null as "no
			// usable booking response".
			e.printStackTrace();
		}
		// Return object
		return bookingResponse;
	}
}
