package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.google.gson.Gson;

public class CreateMembershipBarcodesResponse extends FirstJsonElement {

	/**
	 * Parses the membership barcodes response.
	 * 
	 * @return the membership barcode response
	 */
	public MembershipBarcodeResponse parseMembershipBarcodesResponse() {
		// Null is returned for empty input and for any parse exception, which is printed rather
		// than propagated.
		MembershipBarcodeResponse membershipBarcodeResponse = null;
		// Check string
		try {
			if (!TextUtils.isEmpty(getJsonString())) {
				// Parse json
				Gson gson = new Gson();
				membershipBarcodeResponse = gson.fromJson(getJsonString(),
						MembershipBarcodeResponse.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Return object
		return membershipBarcodeResponse;
	}
}
