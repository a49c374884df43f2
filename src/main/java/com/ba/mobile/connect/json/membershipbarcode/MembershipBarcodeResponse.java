/*
 * Gson response body that exposes the barcodeDetails object; the getter returns null when the JSON
 * has no such key.
 */
package com.ba.mobile.connect.json.membershipbarcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipBarcodeResponse
{
	@SerializedName("barcodeDetails")
	@Expose
	private BarcodeDetails barcodeDetails;

	public BarcodeDetails getBarcodeDetails()
	{
		return barcodeDetails;
	}
}
