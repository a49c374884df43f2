package unnamed;

import com.ba.mobile.common.model.selling.network.BasicFlight;
import com.ba.mobile.common.model.shared.AgeCategory;
import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.nfs.createbooking.PricingInformation;
import com.ba.mobile.connect.json.nfs.customerdetails.PhoneLocation;
import com.ba.mobile.connect.json.upgrade.BookingPassenger;
import com.ba.mobile.connect.json.upgrade.CustomerDetails;
import com.ba.mobile.connect.json.upgrade.PhoneDetails;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.xml.upgrade.Fare;
import com.ba.mobile.connect.xml.upgrade.FareSummary;
import com.ba.mobile.connect.xml.upgrade.Fares;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.connect.xml.upgrade.POUQuoteSummary;
import com.ba.mobile.connect.xml.upgrade.Passenger;
import com.ba.mobile.connect.xml.upgrade.Tax;
import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;
import com.ba.mobile.selling.common.model.network.FlightPrice;
import com.ba.mobile.selling.common.model.network.SelectedFlightSegment;
import com.ba.mobile.selling.farequote.model.network.PassengerTypePrice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in session as request parameters: the access token that the account services take;
 * and the upgrade being paid for, as the upgrade payment requests take it from UpgradeManager.
 */
public class SessionManager {

    public static final String ACCESS_TOKEN = "AccessToken";

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Whether the app holds an access token of the OAuth token service to call the services with. */
    public boolean hasTokens() {
        String token = OAuthServiceImpl.getInstance().getToken();
        return token != null && !token.isEmpty();
    }

    /** Drops the signed-in member's session (the older log-in calls it when its token fetch fails). */
    public static void clear() {
        AccountSummary.getInstance().clear();
    }

    /** The booking of the upgrade in progress, its company the carrier of the chosen flights. */
    public BookingReference getBookingReference() {
        final UpgradeFlight flight = UpgradeManager.getInstance().getUpgradeFlight();
        final List<POUOfferDetail> offers = UpgradeManager.getInstance().getSelectedOffers();
        final String number = offers.isEmpty() || offers.get(0).getFlightSegment() == null ? null
                : offers.get(0).getFlightSegment().getFlightNumber();
        return flight == null ? null
                : new BookingReference(flight.getBookingReference(), hasCarrier(number) ? number.substring(0, 2) : null);
    }

    /** The upgrade is paid by someone who does not travel (no travelling passenger was chosen). */
    public boolean isThirdPartyBooking() {
        return UpgradeManager.getInstance().getSelectedPassenger() == null;
    }

    public CustomerDetails getThirdPartyPayer() {
        return UpgradeManager.getInstance().getCustomerDetails();
    }

    /** The passengers of the upgrade's quote; the chosen payer among them carries the e-mail and phone typed. */
    public List<BookingPassenger> getBookingPassengers() {
        final UpgradeManager upgrade = UpgradeManager.getInstance();
        final POUQuoteSummary quote = upgrade.getUpgradeOffer();
        final List<BookingPassenger> passengers = new ArrayList<>();
        final Passenger payer = upgrade.getSelectedPassenger();
        for (Passenger passenger : quote == null || quote.getPassengers() == null ? new ArrayList<Passenger>() : quote.getPassengers()) {
            final CustomerDetails details = new CustomerDetails();
            details.setName(passenger.getPassengerName());
            details.setAgeCategory(passenger.passengerType);
            final BookingPassenger bookingPassenger = new BookingPassenger();
            bookingPassenger.setPassengerID(String.valueOf(passenger.getPassengerID()));
            bookingPassenger.setLeadPassenger(passengers.isEmpty());
            bookingPassenger.setPayer(payer != null && payer.getPassengerID() == passenger.getPassengerID());
            if (bookingPassenger.isPayer()) {
                final PhoneDetails phone = new PhoneDetails();
                phone.setType(PhoneLocation.MOBILE);
                phone.setCountryDiallingCode(upgrade.getDialingCode());
                phone.setNumber(upgrade.getPhoneNumber());
                details.setPhoneNumber(phone);
                details.setEmailAddress(upgrade.getEmail());
            }
            bookingPassenger.setCustomerDetails(details);
            passengers.add(bookingPassenger);
        }
        return passengers;
    }

    /** The upgrade quote's total and its price per passenger type, in the chosen offers' currency. */
    public PricingInformation getPricingInformation() {
        final POUQuoteSummary quote = UpgradeManager.getInstance().getUpgradeOffer();
        final FareSummary fares = quote == null ? null : quote.getFareSummary();
        if (fares == null || fares.getTotal() == null) {
            return null;
        }
        final List<PassengerTypePrice> prices = new ArrayList<>();
        addPrice(prices, AgeCategory.ADULT, fares.getAdultFares());
        addPrice(prices, AgeCategory.YOUNG_ADULT, fares.getYoungAdultFares());
        addPrice(prices, AgeCategory.CHILD, fares.getChildFares());
        addPrice(prices, AgeCategory.INFANT, fares.getInfantFares());
        final List<POUOfferDetail> offers = UpgradeManager.getInstance().getSelectedOffers();
        final String currency = offers.isEmpty() || offers.get(0).getAdultPrice() == null ? null
                : offers.get(0).getAdultPrice().getCurrencyCode();
        return new PricingInformation(currency, new FlightPrice(fares.getTotal().getTotalAmount(), null, 0f, null, null, ""), prices);
    }

    private static void addPrice(List<PassengerTypePrice> prices, AgeCategory category, Fares fares) {
        if (fares == null) {
            return;
        }
        BigDecimal fare = BigDecimal.ZERO;
        BigDecimal tax = BigDecimal.ZERO;
        for (Fare each : fares.getFares() == null ? new ArrayList<Fare>() : fares.getFares()) {
            // The quote lists the tax of a passenger type as a fare of the type TAX, or as a Tax.
            if ("TAX".equalsIgnoreCase(each.getFareType())) {
                tax = tax.add(new BigDecimal(each.getAmount()));
            } else {
                fare = fare.add(new BigDecimal(each.getAmount()));
            }
        }
        for (Tax each : fares.getTax() == null ? new ArrayList<Tax>() : fares.getTax()) {
            tax = tax.add(new BigDecimal(each.getAmount()));
        }
        prices.add(new PassengerTypePrice(category, new FlightPrice(fare.toPlainString(), tax.toPlainString(), tax.floatValue(), null, null, "")));
    }

    /** The flights of the chosen upgrade offers, each in the cabin it is upgraded to. */
    public List<SelectedFlightSegment> getSelectedFlightSegments() {
        final List<SelectedFlightSegment> segments = new ArrayList<>();
        for (POUOfferDetail offer : UpgradeManager.getInstance().getSelectedOffers()) {
            final UpgradeFlightSegment flight = offer.getFlightSegment();
            if (flight == null) {
                continue;
            }
            final String number = flight.getFlightNumber();
            final BasicFlight basicFlight = new BasicFlight(hasCarrier(number) ? number.substring(0, 2) : null,
                    hasCarrier(number) ? number.substring(2) : number, null, flight.getDepartureAirportCode(),
                    flight.getDepartureDateTime(), flight.getArrivalAirportCode(), flight.arrivalDateTime);
            segments.add(new SelectedFlightSegment(basicFlight, offer.sellingClass, offer.sellingClass, false, null, null,
                    TicketType.RESTRICTED));
        }
        return segments;
    }

    /** A flight number that begins with its carrier's code, e.g. XX0117. */
    private static boolean hasCarrier(String number) {
        return number != null && number.length() > 2 && Character.isLetter(number.charAt(0));
    }

    /** What the payment options are asked for: an upgrade. */
    public String getFunctionality() {
        return TicketType.UPGRADE.name();
    }

    /** The transaction of the upgrade's quote, which its payment continues. */
    public String getTransactionId() {
        final POUQuoteSummary quote = UpgradeManager.getInstance().getUpgradeOffer();
        return quote == null ? null : quote.transactionID;
    }

    public static Map<String, Object> get() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put(ACCESS_TOKEN, OAuthServiceImpl.getInstance().getToken());
        return parameters;
    }
}
