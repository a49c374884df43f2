/*
 * Describes a card kept on the customer's profile: a masked number, status flags, an owner ID and
 * the full card details, plus a selection flag for the current choice. The default and saved flags
 * are nullable Booleans and read as false when absent.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import java.io.Serializable;

public class StoredPaymentMethod implements Serializable {

    protected String maskedCardNumber;
    protected Boolean usable;
    protected Boolean expired;
    protected String universalCustomerID;
    protected Boolean defaultCard;
    protected Boolean savedCard;
    protected PaymentCardDetails paymentCardDetails;
    /**
     * Primitive, so it starts false; only setSelected changes it.
     */
    protected boolean isSelected;

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public PaymentCardDetails getPaymentCardDetails() {
        return paymentCardDetails;
    }

    /**
     * Null reads as false, so only an explicit true marks the default.
     * getDefaultStoredPaymentMethod in the response relies on this check.
     */
    public boolean isDefaultCard() {
        return defaultCard != null && defaultCard;
    }

    /**
     * A missing flag counts as false: the method is a new card still to be entered.
     */
    public boolean isSavedCard() {
        return savedCard != null && savedCard;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns the Boolean unboxed. removeUnusableStoredPaymentMethods drops the methods for which
     * it is false.
     */
    public boolean isUsable() {
        return usable;
    }

    /**
     * Replaces the whole card-details reference; the old object is not modified.
     */
    public void setPaymentCardDetails(PaymentCardDetails paymentCardDetails) {
        this.paymentCardDetails = paymentCardDetails;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
