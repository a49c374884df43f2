package unnamed;

import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.enums.CardTypeEnum;
import com.ba.mobile.connect.json.nfs.FullName;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetailsResponse;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentCard;
import com.ba.mobile.connect.json.nfs.paymentoptions.PaymentMethods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The flight search that the older availability pages show: its parameters are the fare quote's
 * search ({@link FareQuoteState}), which holds one origin and one destination.
 */
public final class AirportFilter {
    private static final AirportFilter INSTANCE = new AirportFilter();
    private BigDecimal surcharge;

    public static AirportFilter getInstance() {
        return INSTANCE;
    }

    public SearchParams getSearchParameters() {
        FareQuoteState state = FareQuoteState.getInstance();
        return state == null ? null : state.getPassengerCounts();
    }

    public List<Airport> getOrigins() {
        return Collections.singletonList(getSearchParameters().getOrigin());
    }

    public List<Airport> getDestinations() {
        return Collections.singletonList(getSearchParameters().getDestination());
    }

    public boolean matchesDepartureAirport(String airportCode) {
        return getSearchParameters() != null && getSearchParameters().getOrigin() != null && getSearchParameters().getOrigin().getAirportCode().equalsIgnoreCase(airportCode);
    }

    public boolean matchesArrivalAirport(String airportCode) {
        return getSearchParameters() != null && getSearchParameters().getDestination() != null && getSearchParameters().getDestination().getAirportCode().equalsIgnoreCase(airportCode);
    }

    public SearchSession getOutboundAvailabilityManager() {
        return SearchSession.getInstance(false);
    }

    /**
     * An amount in the search's currency.
     */
    public String formatPrice(double amount) {
        String currency = getSearchParameters() == null ? null : getSearchParameters().getCurrency();
        return String.format(Locale.UK, "%s %.2f", currency == null ? "" : currency, amount).trim();
    }

    /** The name of the billing country chosen for this booking's payment. */
    public String getBillingCountry() {
        return BookingSession.getInstance().getBillingCountryName();
    }

    /** The card schemes this booking's payment options offer, in the service's order. */
    public List<PaymentCard> getCardList() {
        PaymentMethods methods = BookingSession.getInstance().getPaymentMethods();
        return methods == null || methods.getPaymentCards() == null
                ? new ArrayList<>() : methods.getPaymentCards().getPaymentCard();
    }

    /** The offered card scheme with that code, or null. */
    public PaymentCard findCard(String schemeCode) {
        for (PaymentCard card : getCardList()) {
            if (card.getSchemeCode() != null && card.getSchemeCode().equals(schemeCode)) {
                return card;
            }
        }
        return null;
    }

    /** The signed-in customer's name, or null when none is stored. */
    public String getCardholderName() {
        GetCustomerDetailsResponse customer = LegacyCustomerStorage.getFsPassenger();
        if (customer == null || customer.getCustomerDetails() == null
                || customer.getCustomerDetails().getCustomerSummary() == null
                || customer.getCustomerDetails().getCustomerSummary().getCustomerName() == null) {
            return null;
        }
        FullName name = customer.getCustomerDetails().getCustomerSummary().getCustomerName();
        return name.getFirstName() + " " + name.getLastName();
    }

    /** A signed-in customer may keep a default card. */
    public boolean isDefaultCardAvailable() {
        return SessionChecker.isLoggedIn();
    }

    public boolean isMultiAirportSearch() {
        return getSearchParameters() != null && (getOrigins().size() > 1 || getDestinations().size() > 1);
    }

    /** The card type picked on the older payment form becomes this booking's card type. */
    public void setCardType(CardTypeEnum cardType) {
        BookingSession.getInstance().setSelectedCardType(cardType);
    }

    /** The surcharge of the card scheme picked on the older payment form. */
    public void setSurcharge(BigDecimal surcharge) {
        this.surcharge = surcharge;
    }

    /** What the billing country calls its postal code. */
    public PostalCodeType getPostalCodeType() {
        return PostalCodeType.forCountry(getCountryOfIssue());
    }

    /** The billing country has states (or provinces) to pick from. */
    public boolean isStateSupported() {
        return getCountryOfIssue() != null && !CountryManager.getInstance().getStates(getCountryOfIssue()).isEmpty();
    }

    /** A new card's country of issue: the billing country chosen for this booking's payment. */
    public String getCountryOfIssue() {
        return BookingSession.getInstance().getBillingCountryCode();
    }
}
