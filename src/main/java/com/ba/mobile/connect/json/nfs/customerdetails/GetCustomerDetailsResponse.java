/*
 * Wraps a customer detail record with a settable flag that marks whether sensitive data is
 * encrypted. The record itself is read-only here.
 */
package com.ba.mobile.connect.json.nfs.customerdetails;

@SuppressWarnings("unused")
public class GetCustomerDetailsResponse {

    protected CAPCustomerDetail customerDetails;
    private boolean sensitiveDataEncrypted;

    public CAPCustomerDetail getCustomerDetails() {
        return customerDetails;
    }

    public boolean isSensitiveDataEncrypted() {
        return sensitiveDataEncrypted;
    }

    public void setSensitiveDataEncrypted(boolean sensitiveDataEncrypted) {
        this.sensitiveDataEncrypted = sensitiveDataEncrypted;
    }

}
