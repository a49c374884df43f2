/*
 * Reads credentials from the AccountSummary singleton once, at construction, so later account
 * changes do not reach an instance that already exists.
 */
package com.ba.mobile.connect.json.nfs;

import unnamed.AccountSummary;

public class CustomerCredentials
{
	protected String userNameOrMembershipCardNumber;
	protected String passwordOrExecClubPINNumber;

	public CustomerCredentials()
	{
		userNameOrMembershipCardNumber =
				// Prefer the login id, fall back to the membership number
				AccountSummary.getInstance().getLoginId() != null ? AccountSummary.getInstance().getLoginId() :
						AccountSummary.getInstance().getMembershipNumber();
		passwordOrExecClubPINNumber = AccountSummary.getInstance().getPassword();
	}

}
