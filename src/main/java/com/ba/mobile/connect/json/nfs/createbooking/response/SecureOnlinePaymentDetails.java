/*
 * Groups the data for one secure online payment: the request to send the payer on, the payment
 * management ID and the payment reference. Getters expose these three; the card token has no
 * getter.
 */
package com.ba.mobile.connect.json.nfs.createbooking.response;

public class SecureOnlinePaymentDetails {

    protected SecureOnlinePaymentRequest secureOnlinePaymentRequest;
    protected String paymentManagementID;
    protected String paymentReference;
    protected String cardToken;

    public String getPaymentManagementID() {
        return paymentManagementID;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public SecureOnlinePaymentRequest getSecureOnlinePaymentRequest() {
        return secureOnlinePaymentRequest;
    }
}
