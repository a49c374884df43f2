package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.google.gson.Gson;

public class GetCustomerDetails extends FirstJsonElement {

	/**
	 * Parses the customer details.
	 * 
	 * @return the customer details response
	 */
	public GetCustomerDetailsResponse parseCustomerDetails() {
		// Remains null when the JSON string is null or empty or Gson throws. The exception is
		// printed only.
		GetCustomerDetailsResponse getCustomerDetailsResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				getCustomerDetailsResponse = gson.fromJson(getJsonString(),
						GetCustomerDetailsResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return getCustomerDetailsResponse;
	}
}
