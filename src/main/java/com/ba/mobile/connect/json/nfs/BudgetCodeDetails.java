/*
 * Holds a budget code and a centre code as plain strings, with no accessors.
 */
package com.ba.mobile.connect.json.nfs;

public class BudgetCodeDetails
{

    protected String budgetCode;
    protected String centreCode;

    public BudgetCodeDetails()
    {

    }
}
