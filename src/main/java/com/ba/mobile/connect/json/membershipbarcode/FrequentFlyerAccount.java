/*
 * Gson request-body part holding a loyalty account number, serialized under the key
 * loyaltyAccountNumber; the setter is the only way to write the field.
 */
package com.ba.mobile.connect.json.membershipbarcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrequentFlyerAccount
{
	@SerializedName("loyaltyAccountNumber")
	@Expose
	private String loyaltyAccountNumber;

	public void setLoyaltyAccountNumber( String loyaltyAccountNumber )
	{
		this.loyaltyAccountNumber = loyaltyAccountNumber;
	}
}
