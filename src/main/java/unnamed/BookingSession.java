package unnamed;

import com.ba.mobile.connect.json.nfs.DisplayInformation;
import com.ba.mobile.connect.json.nfs.paymentoptions.BillingAddressInformation;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentMethods;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.enums.PassengerTypeLegacy;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The booking in progress: the route the lowest-price and booking screens show, the payment
 * choices made on the payment screen and the booking reference once it is made. State is held in
 * memory until reset() starts a new booking.
 */
public final class BookingSession {

    private static BookingSession instance = new BookingSession();

    private String departureCityCode;
    private String originCode;
    private String originName;
    private String destinationCode;
    private String destinationName;
    private String currency;
    private String currencyCode;
    private String journeyTitle;
    private String lowestPriceImageUrl;
    private String bookingReference;
    private String billingCountryCode;
    private String billingCountryName;
    private String defaultCountryCode;
    private String selectedCardId;
    private CardTypeEnum selectedCardType;
    private JourneyType journeyType;
    private boolean priceInclusive;
    private boolean noDayFlights;
    private boolean noMonthFlights;
    private boolean showingProgress;
    private boolean storedCardUnusable;
    private boolean paymentNotice;
    private boolean newCardPayment;
    private DisplayInformation paymentOptionsInfo;
    private PaymentMethods paymentMethods;
    private BillingAddressInformation billingAddressInformation;
    private String bookingUserId = "";
    private final List<String> bookingOptions = new ArrayList<>();
    private final Map<PassengerTypeLegacy, List<PassengerData>> passengers = new EnumMap<>(PassengerTypeLegacy.class);

    private BookingSession() {
    }

    public static synchronized BookingSession getInstance() {
        return instance;
    }

    /** Starts a new booking: everything held for the previous one is dropped. */
    public static synchronized void reset() {
        instance = new BookingSession();
    }

    public synchronized String getDepartureCityCode() {
        return departureCityCode;
    }

    public synchronized String getOriginCode() {
        return originCode;
    }

    public synchronized String getOriginName() {
        return originName;
    }

    public synchronized String getDestinationCode() {
        return destinationCode;
    }

    public synchronized String getDestinationName() {
        return destinationName;
    }

    public synchronized String getCurrency() {
        return currency;
    }

    public synchronized String getCurrencyCode() {
        return currencyCode;
    }

    public synchronized String getJourneyTitle() {
        return journeyTitle;
    }

    public synchronized String getLowestPriceImageUrl() {
        return lowestPriceImageUrl;
    }

    public synchronized boolean isPriceInclusive() {
        return priceInclusive;
    }

    public synchronized boolean hasNoDayFlights() {
        return noDayFlights;
    }

    public synchronized boolean hasNoMonthFlights() {
        return noMonthFlights;
    }

    /** The booking reference (PNR) of the booking made in this session. */
    public synchronized String getBookingReference() {
        return bookingReference;
    }

    public synchronized void setPnr(String pnr) {
        this.bookingReference = pnr;
    }

    /**
     * Whether a create-booking error code says the booking itself was refused (the card, its
     * address or the bank), as the booking's error codes named CREATE_BOOKING_FAILURE do, rather
     * than that the call went wrong.
     */
    public synchronized boolean isBookingFailure(String errorCode) {
        for (ErrorCode code : ErrorCode.values()) {
            if (code.name().endsWith("CREATE_BOOKING_FAILURE") && code.getErrorCode().equals(errorCode)) {
                return true;
            }
        }
        for (PaymentErrorCode code : PaymentErrorCode.values()) {
            if (code.name().endsWith("CREATE_BOOKING_FAILURE") && code.getErrorCode().equals(errorCode)) {
                return true;
            }
        }
        return false;
    }

    public synchronized JourneyType getJourneyType() {
        return journeyType;
    }

    public synchronized String getBillingCountryCode() {
        return billingCountryCode;
    }

    public synchronized void setBillingCountryCode(String billingCountryCode) {
        this.billingCountryCode = billingCountryCode;
    }

    public synchronized String getBillingCountryName() {
        return billingCountryName;
    }

    public synchronized void setBillingCountryName(String billingCountryName) {
        this.billingCountryName = billingCountryName;
    }

    public synchronized String getDefaultCountryCode() {
        return defaultCountryCode;
    }

    /** New passenger details were stored: the booking's default country becomes the passenger's. */
    public synchronized void notifyPassengerDetailsUpdated() {
        defaultCountryCode = RewardFlightsHelper.getCustomerCountryCode(LegacyCustomerStorage.getFsPassenger());
    }

    /** The older booking flow's passengers of a type, in the order they were added. */
    public synchronized List<PassengerData> getPassengers(PassengerTypeLegacy passengerType) {
        List<PassengerData> ofType = passengers.get(passengerType);
        if (ofType == null) {
            ofType = new ArrayList<>();
            passengers.put(passengerType, ofType);
        }
        return ofType;
    }

    public synchronized void addPassenger(PassengerData passenger, PassengerTypeLegacy passengerType) {
        getPassengers(passengerType).add(passenger);
    }

    public synchronized void selectPassenger(PassengerData passenger, PassengerTypeLegacy passengerType) {
        if (getPassengers(passengerType).contains(passenger)) {
            passenger.setSelected(true);
        }
    }

    /**
     * The payer's details: the first selected adult passenger whose contact details are given, or
     * null when none is.
     */
    public synchronized PassengerData getCustomerDetails() {
        for (PassengerData passenger : getPassengers(PassengerTypeLegacy.ADULT)) {
            if (passenger.isSelected() && passenger.getContactDetails() != null) {
                return passenger;
            }
        }
        return null;
    }

    /** The signed-in member's user name ("" when nobody is signed in). */
    public synchronized String getCurrentUserId() {
        return AccountSummary.getInstance().isLoggedIn() ? String.valueOf(AccountSummary.getInstance().getUsername()) : "";
    }

    /** The member the booking is made for: the signed-in member when the payment options were asked. */
    public synchronized String getBookingUserId() {
        return bookingUserId;
    }

    /** The booking options offered with the payment options (none unless the response gives some). */
    public synchronized List<String> getBookingOptions() {
        return bookingOptions;
    }

    public synchronized PaymentMethods getPaymentMethods() {
        return paymentMethods;
    }

    public synchronized void setPaymentMethods(PaymentMethods paymentMethods) {
        this.paymentMethods = paymentMethods;
        this.bookingUserId = getCurrentUserId();
    }

    /**
     * The offered card option (getPaymentMethods) whose scheme code is the selected card id: the
     * scheme the chosen card had before a validation override. Null when none matches.
     */
    public synchronized PaymentCard getDefaultCardScheme() {
        if (paymentMethods == null || paymentMethods.getPaymentCards() == null
                || paymentMethods.getPaymentCards().getPaymentCard() == null) {
            return null;
        }
        for (PaymentCard card : paymentMethods.getPaymentCards().getPaymentCard()) {
            if (card.getSchemeCode() != null && card.getSchemeCode().equals(selectedCardId)) {
                return card;
            }
        }
        return null;
    }

    /** Set by the payment screen when the booking is paid with a new card rather than a saved one. */
    public synchronized void setNewCardPayment(boolean newCardPayment) {
        this.newCardPayment = newCardPayment;
    }

    public synchronized void setPaymentOptionsInfo(DisplayInformation paymentOptionsInfo) {
        this.paymentOptionsInfo = paymentOptionsInfo;
    }

    public synchronized BillingAddressInformation getBillingAddressInformation() {
        return billingAddressInformation;
    }

    public synchronized void setBillingAddressInformation(BillingAddressInformation billingAddressInformation) {
        this.billingAddressInformation = billingAddressInformation;
    }

    public synchronized void setSelectedCardId(String selectedCardId) {
        this.selectedCardId = selectedCardId;
    }

    public synchronized void setSelectedCardType(CardTypeEnum selectedCardType) {
        this.selectedCardType = selectedCardType;
    }

    public synchronized void setShowingProgress(boolean showingProgress) {
        this.showingProgress = showingProgress;
    }

    public synchronized void setStoredCardUnusable(boolean storedCardUnusable) {
        this.storedCardUnusable = storedCardUnusable;
    }

    public synchronized boolean hasPaymentNotice() {
        return paymentNotice;
    }
}
