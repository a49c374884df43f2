/*
 * Builds the booking request that pays with a stored card. The constructor first fills the shared
 * booking fields through populateCommonFields. It then adds the card, the optional
 * threeDsResponse, the payment identifiers, and member and business-account data. All of these are
 * read from the BookingDataManager and MemberSession singletons, so those must already hold the
 * price quote, payer and booking state. applyStoredPaymentMethod completes the card details from
 * the configured card type and the stored token.
 */
package com.ba.mobile.connect.json.nfs.createbooking;

import com.ba.mobile.connect.json.nfs.RequestType;
import com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetailsRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.NFSBaseRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.CardTypeEnum;

import unnamed.ErrorReporter;
import unnamed.DisplayUtils;
import unnamed.MemberSession;
import unnamed.BookingDataManager;

public class AuthenticateCardAndCreateBookingRequest extends NFSBaseRequest {

    protected PaymentCardDetails paymentCard;

    protected boolean efulfillable;

    protected SecureOnlinePaymentDetailsRequest secureOnlinePaymentDetails;

    protected String deviceFingerprint;

    protected boolean cardVerifiedByCustomer;

    protected String paymentManagementDataID;

    protected boolean initialCall;

    protected String paymentReference;

    protected BusinessAccountNumber businessAccountNumber;

    protected String ipAddress;

    protected SecureOnlinePaymentHttpHeaders httpHeaders;

    protected Boolean memberTravelling;

    protected String paymentControlMethod;

    public AuthenticateCardAndCreateBookingRequest(StoredPaymentMethod storedPaymentMethod, String paymentControlMethod,
            SecureOnlinePaymentDetailsRequest threeDsResponse, String paymentManagementDataID,
            String paymentReference) {
        // Runs first so the shared fields are set before the request-specific ones; passing
        // BOOKING makes PricingInformation and each SelectedFlightDetail receive true.
        populateCommonFields(RequestType.BOOKING);
        applyStoredPaymentMethod(storedPaymentMethod);
        efulfillable = BookingDataManager.getInstance().getPriceQuote().getFulfilmentOptions().isEfulfillable();

        // A non-null threeDsResponse is sent as secureOnlinePaymentDetails and marks the card as
        // verified by the customer; with null the flag is false and that field stays null.
        if (threeDsResponse != null) {
            secureOnlinePaymentDetails = threeDsResponse;
            cardVerifiedByCustomer = true;
        }
        else {
            cardVerifiedByCustomer = false;
        }
        this.paymentManagementDataID = paymentManagementDataID;
        this.paymentReference = paymentReference;
        httpHeaders = new SecureOnlinePaymentHttpHeaders();

        // Only a logged-in, non-guest member adds memberTravelling and member details; otherwise
        // memberTravelling, a Boolean, stays null rather than false.
        if (MemberSession.getInstance().isLoggedIn() && !MemberSession.getInstance().isGuestLogin()) {
            memberTravelling = BookingDataManager.getInstance().isMemberTravelling();
            loggedInMemberDetails = new LoggedInMemberDetails(false);
        }
        this.paymentControlMethod = paymentControlMethod;
        initialCall = BookingDataManager.getInstance().isInitialCall();

        // The business account block is attached only when DisplayUtils.isNullOrEmpty rejects the
        // payer's number, so a null or empty number leaves the field null.
        if (!DisplayUtils.isNullOrEmpty(BookingDataManager.getInstance().getPayer().getBusinessAccountNumber())) {

            businessAccountNumber = new BusinessAccountNumber(BookingDataManager.getInstance().getPayer().getBusinessAccountNumber());
        }
    }

    /**
     * Takes the stored card details, fills a missing type code and type name from the card type
     * configured for the same scheme, then sets the stored token.
     */
    public void applyStoredPaymentMethod(StoredPaymentMethod storedPaymentMethod) {

        // Assigned outside the try, so the card details are kept even if the lookup below throws.
        paymentCard = storedPaymentMethod.getPaymentCard();
        try {
            PaymentCard card = BookingDataManager.getInstance().getPaymentCard(CardTypeEnum.getFromScheme(paymentCard.getSchemeCode()).name());

            // Fill in missing values from the configured card type
            if (paymentCard.getCardTypeCode() == null && card != null) {
                paymentCard.setCardTypeCode(card.getCardTypeCode());
            }
            paymentCard.setCardToken(storedPaymentMethod.getCardToken());
            if (paymentCard.getCardTypeName() == null && card != null) {
                paymentCard.setCardTypeName(card.getCardTypeName());
            }
            // When a token is present the type code is cleared, which overrides any code filled in
            // above.
            if (paymentCard != null && paymentCard.getCardToken() != null) {

                paymentCard.setCardTypeCode((String) null);
            }
        }
        catch (Exception e) {
            // Any failure in the lookup or fill-in is reported and swallowed, so construction goes
            // on with partly filled card details.
            ErrorReporter.reportException(e, false);
        }


    }
}
