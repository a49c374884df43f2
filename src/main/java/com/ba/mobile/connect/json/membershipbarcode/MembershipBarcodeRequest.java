/*
 * Gson request body for a membership barcode. It combines a frequent flyer account, the member's
 * full name, and the requested barcode type and resolution. All four values are set only through
 * the constructor and are sent under the keys frequentFlyerAccount, name, membershipBarcodeType
 * and membershipBarcodeResolution.
 */
package com.ba.mobile.connect.json.membershipbarcode;

import com.ba.mobile.connect.json.nfs.FullName;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MembershipBarcodeRequest
{

	@SerializedName("frequentFlyerAccount")
	@Expose
	private FrequentFlyerAccount frequentFlyerAccount;

	@SerializedName("name")
	@Expose
	private FullName fullName;

	@SerializedName("membershipBarcodeType")
	@Expose
	private String membershipBarcodeType;

	@SerializedName("membershipBarcodeResolution")
	@Expose
	private String membershipBarcodeResolution;

	public MembershipBarcodeRequest( FrequentFlyerAccount frequentFlyerAccount, FullName fullName,
			String membershipBarcodeType, String membershipBarcodeResolution )
	{
		this.frequentFlyerAccount = frequentFlyerAccount;
		this.fullName = fullName;
		this.membershipBarcodeType = membershipBarcodeType;
		this.membershipBarcodeResolution = membershipBarcodeResolution;
	}
}
