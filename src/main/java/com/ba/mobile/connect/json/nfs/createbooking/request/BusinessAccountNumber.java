/*
 * Wraps one business account number as onBusinessAccountNumber; businessExtraAccountNumber is
 * never set here.
 */
package com.ba.mobile.connect.json.nfs.createbooking.request;

public class BusinessAccountNumber
{
    protected String onBusinessAccountNumber;
    protected String businessExtraAccountNumber;

    public BusinessAccountNumber(String businessAccountNumber)
    {
        this.onBusinessAccountNumber = businessAccountNumber;
    }
}
