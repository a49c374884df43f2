package com.ba.mobile.connect.json.membershipbarcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The barcode details of a membership barcode response. Gson fills barcode; it stays null when
 * the key is absent.
 */
public class BarcodeDetails
{
	@SerializedName("barcode")
	@Expose
	private String barcode;

	public String getBarcode()
	{
		return barcode;
	}
}
