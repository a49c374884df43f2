/*
 * Describes one card scheme override as a card type, an issuing country, and a scheme name and
 * code, all read-only. The same type is the element of GetPaymentOptionsResponse's override list.
 */
package com.ba.mobile.connect.json.nfs.createbooking.response;

import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardType;

public class PaymentSchemeOverrideDetails {

    protected PaymentCardType cardType;
    protected String countryOfIssue;
    protected String scheme;
    protected String schemeCode;

    public PaymentCardType getCardType() {
        return cardType;
    }

    public String getCountryOfIssue() {
        return countryOfIssue;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSchemeCode() {
        return schemeCode;
    }
}
