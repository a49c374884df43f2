/*
 * Groups account-code and budget-code details into one payment mechanism.
 */
package com.ba.mobile.connect.json.nfs;

public class PaymentMechanism
{

	protected AccountCodeDetails accountCodeDetails;

	protected BudgetCodeDetails budgetCodeDetails;

}
