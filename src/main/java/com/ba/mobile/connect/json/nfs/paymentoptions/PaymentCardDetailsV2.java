/*
 * Extends the card details with a flag recording whether the customer verified the card. It builds
 * itself by copying every field of an existing PaymentCardDetails.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

public class PaymentCardDetailsV2 extends PaymentCardDetails {

    /**
     * Primitive, so it is false after the copy until the setter changes it.
     */
    protected boolean cardVerifiedByCustomer;

    /**
     * Assigns fields directly rather than through the setters, so values are copied as held: no
     * empty-to-null step and no check on countryOfIssue. The billing address is shared by
     * reference, so changes made through one object show in the other. A null argument throws
     * NullPointerException on the first read.
     */
    public PaymentCardDetailsV2(PaymentCardDetails paymentCardDetails) {
        cardNumber = paymentCardDetails.getCardNumber();
        cardToken = paymentCardDetails.getCardToken();
        cardType = paymentCardDetails.getCardType();
        schemeCode = paymentCardDetails.getSchemeCode();
        scheme = paymentCardDetails.getScheme();
        nameOnCard = paymentCardDetails.getNameOnCard();
        // cardholderName has no getter, so it is read directly; this works because both classes
        // share a package.
        cardholderName = paymentCardDetails.cardholderName;
        issuingBank = paymentCardDetails.getIssuingBank();
        countryOfIssue = paymentCardDetails.getCountryOfIssue();
        billingAddress = paymentCardDetails.getBillingAddress();
        expiryDate = paymentCardDetails.getExpiryDate();
        startDate = paymentCardDetails.getStartDate();
        cscNumber = paymentCardDetails.getCscNumber();
        issueNumber = paymentCardDetails.getIssueNumber();
        customerReference = paymentCardDetails.getCustomerReference();
        authorisationCode = paymentCardDetails.getAuthorisationCode();
        // getSaveCard boxes the flag, and it is unboxed back here.
        saveCard = paymentCardDetails.getSaveCard();
        isDefault = paymentCardDetails.isDefault();
    }

    public void setCardVerifiedByCustomer(boolean cardVerifiedByCustomer) {
        this.cardVerifiedByCustomer = cardVerifiedByCustomer;
    }
}
