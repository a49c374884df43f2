package com.ba.mobile.connect.json;

import com.ba.mobile.connect.json.nfs.FullName;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body. The full name goes out under the JSON key "name".
 */
public class MembershipBarcodeRequest {

	@Expose
	@SerializedName("frequentFlyerAccount")
	private FrequentFlyerAccount frequentFlyerAccount;
	@Expose
	@SerializedName("name")
	private FullName fullName;
	@Expose
	@SerializedName("membershipBarcodeType")
	private String membershipBarcodeType;
	@Expose
	@SerializedName("membershipBarcodeResolution")
	private String membershipBarcodeResolution;

	/**
	 * Instantiates a new membership barcode request.
	 * 
	 * @param frequentFlyerAccount
	 *            the frequent flyer account
	 * @param fullName
	 *            the full name
	 * @param membershipBarcodeType
	 *            the membership barcode type
	 * @param membershipBarcodeResolution
	 *            the membership barcode resolution
	 */
	public MembershipBarcodeRequest(
			FrequentFlyerAccount frequentFlyerAccount, FullName fullName,
			String membershipBarcodeType, String membershipBarcodeResolution) {
		// All four values are stored unchecked. Nothing here rejects null or validates the type or
		// resolution strings.
		this.frequentFlyerAccount = frequentFlyerAccount;
		this.fullName = fullName;
		this.membershipBarcodeType = membershipBarcodeType;
		this.membershipBarcodeResolution = membershipBarcodeResolution;
	}
}
