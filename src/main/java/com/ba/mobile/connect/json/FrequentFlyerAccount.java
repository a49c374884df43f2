package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrequentFlyerAccount {

	/**
	 * There is no getter. The value leaves only through JSON, under loyaltyAccountNumber.
	 */
	@Expose
	@SerializedName("loyaltyAccountNumber")
	private String loyaltyAccountNumber;

	/**
	 * Sets the loyalty account number.
	 * 
	 * @param loyaltyAccountNumber
	 *            the new loyalty account number
	 */
	public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
		this.loyaltyAccountNumber = loyaltyAccountNumber;
	}
}
