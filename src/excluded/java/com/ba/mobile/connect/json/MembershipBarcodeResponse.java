/*
 * Gson target for a membership barcode reply; barcodeDetails stays null if the JSON has no such
 * key.
 */
package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipBarcodeResponse {

	@Expose
	@SerializedName("barcodeDetails")
	private BarcodeDetails barcodeDetails;

	/**
	 * @return the barcodeDetails
	 */
	public BarcodeDetails getBarcodeDetails() {
		return barcodeDetails;
	}
}
