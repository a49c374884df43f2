/*
 * Carries the payment options the service returns: the card methods, stored cards, billing-address
 * rules and countries, payment IDs, 3-D Secure settings, verification data and scheme overrides.
 * The stored-card and override lists are created empty on first read, so their getters never
 * return null. Callers choose a starting card with getDefaultStoredPaymentMethod and can prune
 * cards with removeUnusableStoredPaymentMethods, which edits that same list in place. Setters let
 * callers overwrite the billing countries, the data-ID payment management value, the session ID
 * and the control method after parsing.
 */
package com.ba.mobile.connect.json.nfs.paymentoptions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import com.ba.mobile.connect.json.nfs.DisplayInformation;
import com.ba.mobile.connect.json.nfs.createbooking.response.PaymentSchemeOverrideDetails;

public class GetPaymentOptionsResponse {

    protected DisplayInformation importantInformation;
    protected PaymentMethods paymentMethods;
    protected String paymentControlMethod;
    protected BillingAddressInformation billingAddressInformation;
    protected List<StoredPaymentMethod> storedPaymentMethods;
    protected Boolean customerAuthenticated;
    protected Boolean offerSaveCard;
    protected List<SOLPTypes> solpTypesSupported;
    protected DisplayInformation termsAndConditions;
    /**
     * Two JSON keys feed two different IDs: paymentManagementID goes to pouPaymentManagementID,
     * and paymentManagementDataID goes to fsPaymentManagementID.
     */
    @SerializedName("paymentManagementID")
    protected String pouPaymentManagementID;
    @SerializedName("paymentManagementDataID")
    protected String fsPaymentManagementID;
    /**
     * This key maps to an object, not a list; the list inside it uses the key billingCountry.
     */
    @SerializedName(value = "billingCountries")
    protected BillingCountryData billingCountryData;
    /**
     * Returned by getThreeDSecure; the field name differs from its key.
     */
    @SerializedName("threeDSecure")
    protected ThreeDSecure threeDSecureResponse;
    protected String paymentSessionId;
    protected DisplayInformation paymentOptionsInfo;
    protected SolpVerification solpVerification;
    protected StoredPaymentMethod defaultPaymentMethod;
    protected List<PaymentSchemeOverrideDetails> paymentSchemeOverrides;

    /**
     * Returns the first stored method flagged default. Without one it returns the first stored
     * method, and with no stored methods it returns null. For example, [A, B(default), C(default)]
     * gives B, and [A, B] with no flag gives A.
     */
    public StoredPaymentMethod getDefaultStoredPaymentMethod() {
        StoredPaymentMethod storedPaymentMethod = null;
        // Going through the getter creates the list when it is absent, so the loop never sees
        // null.
        for (StoredPaymentMethod storedPaymentMethod2 : getStoredPaymentMethods()) {
            if (storedPaymentMethod2.isDefaultCard()) {
                storedPaymentMethod = storedPaymentMethod2;
                break;
            }
        }
        return storedPaymentMethod == null ? (getStoredPaymentMethods().isEmpty() ? null : getStoredPaymentMethods().get(0)) : storedPaymentMethod;
    }

    public List<StoredPaymentMethod> getStoredPaymentMethods() {
        if (storedPaymentMethods == null) {
            storedPaymentMethods = new ArrayList<>();
        }
        return storedPaymentMethods;
    }

    /**
     * Unlike the getter, this leaves a null list as null. Removal goes through the iterator, which
     * avoids a ConcurrentModificationException from removing inside a for-each loop.
     */
    public void removeUnusableStoredPaymentMethods() {
        if (storedPaymentMethods != null) {
            ListIterator<StoredPaymentMethod> storedPaymentMethodListIterator = storedPaymentMethods.listIterator();
            while (storedPaymentMethodListIterator.hasNext()) {
                // Methods whose usable flag is false are dropped from the same list that
                // getStoredPaymentMethods returns.
                if (!storedPaymentMethodListIterator.next().isUsable()) {
                    storedPaymentMethodListIterator.remove();
                }
            }
        }
    }

    public BillingAddressInformation getBillingAddressInformation() {
        return this.billingAddressInformation;
    }

    public BillingCountryData getBillingCountryData() {
        return this.billingCountryData;
    }

    public String getFsPaymentManagementID() {
        return fsPaymentManagementID;
    }

    public DisplayInformation getImportantInformation() {
        return this.importantInformation;
    }

    public String getPaymentControlMethod() {
        return this.paymentControlMethod;
    }

    public String getPaymentSessionId() {
        return paymentSessionId;
    }

    public DisplayInformation getPaymentOptionsInfo() {
        return paymentOptionsInfo;
    }

    /**
     * The payer-verification service of the booking's card payments (its URL starts the
     * authenticator); null when the response names none.
     */
    public SolpVerification getSolpVerification() {
        return solpVerification;
    }

    /**
     * The payment method the service proposes first: a saved card, or a new card when it is not
     * one (StoredPaymentMethod.isSavedCard). Null when the response names none.
     */
    public StoredPaymentMethod getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    /**
     * Created empty on first read, like the stored-method list.
     */
    public List<PaymentSchemeOverrideDetails> getPaymentSchemeOverrides() {
        if (paymentSchemeOverrides == null) {
            paymentSchemeOverrides = new ArrayList<>();
        }
        return paymentSchemeOverrides;
    }

    public PaymentMethods getPaymentMethods() {
        return this.paymentMethods;
    }

    public ThreeDSecure getThreeDSecure() {
        return threeDSecureResponse;
    }

    /**
     * Overwrites the parsed value; callers may pass null.
     */
    public void setBillingCountryData(BillingCountryData billingCountryData) {
        this.billingCountryData = billingCountryData;
    }

    /**
     * Sets the value behind getFsPaymentManagementID only; pouPaymentManagementID is left
     * unchanged.
     */
    public void setFsPaymentManagementID(String paymentManagementID) {
        this.fsPaymentManagementID = paymentManagementID;
    }

    public void setPaymentSessionId(String paymentSessionId) {
        this.paymentSessionId = paymentSessionId;
    }

    public void setPaymentControlMethod(String paymentControlMethod) {
        this.paymentControlMethod = paymentControlMethod;
    }
}
