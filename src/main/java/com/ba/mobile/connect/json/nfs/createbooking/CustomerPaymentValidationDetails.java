/*
 * Card validation data returned with a booking response: the card token, scheme code, member
 * details, secure payment details and scheme override details. Getters are provided for the token,
 * the secure payment details and the override details only.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.createbooking.response.PaymentSchemeOverrideDetails;
import com.ba.mobile.connect.json.nfs.createbooking.response.SecureOnlinePaymentDetails;

public class CustomerPaymentValidationDetails {

    protected String cardToken;

    protected String cardSchemeCode;

    protected LoggedInMemberDetails loggedInMemberDetails;

    protected SecureOnlinePaymentDetails secureOnlinePaymentDetails;

    protected PaymentSchemeOverrideDetails paymentSchemeOverrideDetails;

    public String getCardToken() {
        return cardToken;
    }

    public SecureOnlinePaymentDetails getSecureOnlinePaymentDetails() {
        return secureOnlinePaymentDetails;
    }

    public PaymentSchemeOverrideDetails getPaymentSchemeOverrideDetails() {
        return paymentSchemeOverrideDetails;
    }
}
