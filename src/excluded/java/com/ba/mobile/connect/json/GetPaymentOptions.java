package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsResponse;
import com.google.gson.Gson;

public class GetPaymentOptions extends FirstJsonElement {

	/**
	 * Parses the payment options.
	 * 
	 * @return the payment options response
	 */
	public GetPaymentOptionsResponse parsePaymentOptions() {
		// A null result covers both missing JSON and a parse failure, and callers cannot tell them
		// apart.
		GetPaymentOptionsResponse paymentOptionsResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				paymentOptionsResponse = gson.fromJson(getJsonString(),
						GetPaymentOptionsResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return paymentOptionsResponse;
	}
}
