/*
 * Holds how the customer's card was validated: the card token, the scheme code, the signed-in
 * member, any scheme override and the secure online payment step. Getters expose only the token,
 * the override and the secure-payment details.
 */
package com.ba.mobile.connect.json.nfs.createbooking.response;

import com.ba.mobile.connect.json.nfs.createbooking.LoggedInMemberDetails;

public class CustomerPaymentValidationDetails {

    protected String cardToken;
    protected LoggedInMemberDetails loggedInMemberDetails;
    protected PaymentSchemeOverrideDetails paymentSchemeOverrideDetails;
    protected SecureOnlinePaymentDetails secureOnlinePaymentDetails;
    protected String cardSchemeCode;

    public String getCardToken() {
        return cardToken;
    }

    public PaymentSchemeOverrideDetails getPaymentSchemeOverrideDetails() {
        return paymentSchemeOverrideDetails;
    }

    /**
     * Null unless set; when present it carries the redirect request and payment IDs for the secure
     * payment step.
     */
    public SecureOnlinePaymentDetails getSecureOnlinePaymentDetails() {
        return secureOnlinePaymentDetails;
    }
}
