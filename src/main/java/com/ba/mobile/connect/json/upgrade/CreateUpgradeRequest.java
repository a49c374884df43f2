/*
 * Request for completing a paid upgrade. The constructor first fills the shared booking, passenger
 * and pricing fields from the session through populateDefaults, then records the payment
 * references, marks the card as customer-verified exactly when secure online payment details are
 * supplied, and finally applies the stored payment method. applyPaymentMethod takes the card
 * details from that method and fills a missing scheme or card type from the card
 * PaymentDataManager finds for the scheme code.
 */
package com.ba.mobile.connect.json.upgrade;

import com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetailsRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;

import unnamed.Logger;
import unnamed.PaymentDataManager;

public class CreateUpgradeRequest extends UpgradeBaseRequest {
    public boolean cardVerifiedByCustomer;
    public String digitalSignature;
    public PaymentCardDetails paymentCard;
    public String paymentManagementDataID;
    public String paymentReference;
    public SecureOnlinePaymentDetailsRequest secureOnlinePaymentDetails;
    public String secureData = null;
    public String paymentControlMethod = null;

    public void applyPaymentMethod(StoredPaymentMethod storedPaymentMethod) {
        this.paymentCard = storedPaymentMethod.getPaymentCardDetails();
        try {
            // A null lookup result leaves scheme and card type as they arrived.
            PaymentCard card = PaymentDataManager.getInstance().findPaymentCard(this.paymentCard.getSchemeCode());
            if (this.paymentCard.getScheme() == null && card != null) {
                this.paymentCard.setScheme(card.getSchemeName());
            }
            // The stored method is known by its card's token, which paymentCard carries.
            if (this.paymentCard.getCardType() == null && card != null) {
                this.paymentCard.setCardType(card.getType());
            }
            PaymentCardDetails paymentCardDetails = this.paymentCard;
            // Any card security code on the details is set to null at this point.
            if (paymentCardDetails != null && paymentCardDetails.getCscNumber() != null) {
                this.paymentCard.setCscNumber(null);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * The assignment order below differs from the parameter order.
     */
    public CreateUpgradeRequest(StoredPaymentMethod storedPaymentMethod, SecureOnlinePaymentDetailsRequest secureOnlinePaymentDetailsRequest, String paymentReference, String paymentManagementDataID, String paymentControlMethod) {
        populateDefaults();
        this.paymentControlMethod = paymentControlMethod;
        this.paymentManagementDataID = paymentManagementDataID;
        this.paymentReference = paymentReference;
        // Without secure details, secureOnlinePaymentDetails stays null and cardVerifiedByCustomer
        // is false.
        if (secureOnlinePaymentDetailsRequest != null) {
            this.secureOnlinePaymentDetails = secureOnlinePaymentDetailsRequest;
            this.cardVerifiedByCustomer = true;
        } else {
            this.cardVerifiedByCustomer = false;
        }
        applyPaymentMethod(storedPaymentMethod);
    }
}
