/*
 * Wraps the payer's business account number; only onBusinessAccountNumber is set, so
 * businessExtraAccountNumber stays null.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

public class BusinessAccountNumber {

    protected String businessExtraAccountNumber;
    protected String onBusinessAccountNumber;

    public BusinessAccountNumber(String onBusinessAccountNumber) {
        this.onBusinessAccountNumber = onBusinessAccountNumber;
    }
}
