/*
 * Assembles a booking request that also carries payment card authentication data. initialize fills
 * the shared fields from the session singletons: fulfilment, member status, business account
 * number and vouchers. The full constructor then turns a stored payment method into a
 * PaymentCardDetailsV2, marks whether the customer verified the card, and records the payment
 * identifiers and control method. The no-argument constructor runs only initialize, leaving every
 * card and payment field unset.
 */
package com.ba.mobile.connect.json.nfs.createbooking.request;

import com.ba.mobile.connect.json.nfs.NFSBaseRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetails;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCardDetailsV2;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.selling.voucher.model.network.Voucher;

import java.util.List;

import unnamed.AccountSummary;
import unnamed.BookingManager;
import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.UserSession;
import unnamed.VoucherCache;
import unnamed.VoucherRepository;

/**
 * Booking request that also carries card authentication data, gathered from BookingManager,
 * AccountSummary, UserSession, VoucherCache and VoucherRepository.
 */
public class AuthenticateCardAndCreateBookingRequest extends NFSBaseRequest
{
    protected List<Voucher> appliedVouchers;
    protected BusinessAccountNumber businessAccountNumber;
    protected boolean efulfillable;
    protected boolean cardVerifiedByCustomer;
    protected String paymentControlMethod;
    protected ResidualVoucherIssuance residualVoucherIssuance;
    protected PaymentCardDetails paymentCard;
    protected boolean initialCall;
    protected String deviceFingerprint;
    protected String ipAddress;
    protected SecureOnlinePaymentDetailsRequest secureOnlinePaymentDetails;
    /**
     * Boxed so it stays null unless the user is logged in and not a guest.
     */
    protected Boolean memberTravelling;
    protected String paymentReference;
    protected String paymentManagementDataID;
    protected SecureOnlinePaymentHttpHeaders httpHeaders;

    public AuthenticateCardAndCreateBookingRequest()
    {
        initialize();
    }

    /**
     * Runs the base request's populateRequest with 0 first; BookingManager must already hold
     * pricing details with fulfilment options and customer details, and each call creates fresh
     * HTTP headers.
     */
    public final void initialize()
    {
        populateRequest(0);
        efulfillable = BookingManager.getInstance().getPricingDetails().getFulfilmentOptions().isEfulfillable();
        httpHeaders = new SecureOnlinePaymentHttpHeaders();
        boolean memberBooking = AccountSummary.getInstance().isLoggedIn();
        if (memberBooking && !UserSession.getInstance().isGuest())
        {
            memberTravelling = BookingManager.getInstance().isMemberTravelling();
        }

        initialCall = BookingManager.getInstance().isInitialCall();

        // Only a non-empty business account number is wrapped; otherwise the field stays null.
        if (!DisplayUtils.isNullOrEmpty(BookingManager.getInstance().getCustomerDetails().getBusinessAccountNumber()))
        {
            businessAccountNumber = new BusinessAccountNumber(
                    BookingManager.getInstance().getCustomerDetails().getBusinessAccountNumber());
        }
        appliedVouchers = VoucherCache.INSTANCE.getVouchers();
        residualVoucherIssuance = VoucherCache.INSTANCE.getResidualVoucherIssuance();
    }

    public AuthenticateCardAndCreateBookingRequest(StoredPaymentMethod storedPaymentMethod, String paymentControlMethod,
                                                   SecureOnlinePaymentDetailsRequest secureOnlinePaymentDetails,
                                                   String paymentManagementDataID, String paymentReference)
    {
        // applyStoredPaymentMethod must run before the casts below: it assigns a
        // PaymentCardDetailsV2 to paymentCard outside its try block, so the cast holds once it
        // returns.
        initialize();
        applyStoredPaymentMethod(storedPaymentMethod);
        // The card counts as verified by the customer exactly when secure online payment details
        // are supplied.
        if (secureOnlinePaymentDetails != null)
        {
            this.secureOnlinePaymentDetails = secureOnlinePaymentDetails;
            ((PaymentCardDetailsV2) paymentCard).setCardVerifiedByCustomer(true);
        }
        else
        {
            ((PaymentCardDetailsV2) paymentCard).setCardVerifiedByCustomer(false);
        }
        this.paymentManagementDataID = paymentManagementDataID;
        this.paymentReference = paymentReference;
        this.paymentControlMethod = paymentControlMethod;
    }

    /**
     * Card type and scheme code are filled from the BookingManager card matching the scheme only
     * when the stored card lacks them, and the default flag is copied.
     */
    public void applyStoredPaymentMethod(StoredPaymentMethod storedPaymentMethod)
    {
        paymentCard = new PaymentCardDetailsV2(storedPaymentMethod.getPaymentCardDetails());
        try
        {
            PaymentCard paymentCardType = BookingManager.getInstance().getPaymentCard(paymentCard.getScheme());
            if ((paymentCard.getCardType() == null) && paymentCardType != null)
            {
                paymentCard.setCardType(paymentCardType.getType());
            }
            paymentCard.setDefault(storedPaymentMethod.isDefaultCard());
            if ((paymentCard.getSchemeCode() == null) && (paymentCardType != null))
            {
                paymentCard.setSchemeCode(paymentCardType.getSchemeCode());
            }
            // With a card token present the card number is cleared, so the request carries the
            // token instead of the number.
            if (paymentCard != null && paymentCard.getCardToken() != null)
            {
                paymentCard.setCardNumber(null);
            }
        }
        catch (Exception e)
        {
            // Any failure here is reported and swallowed; the card keeps whatever was set before
            // the failing step.
            ErrorReporter.report(e);
        }
    }
}
