package unnamed;

import com.ba.mobile.common.model.shared.Airport;

import java.util.Collections;
import java.util.List;

/**
 * The flight search that the older availability pages show: its parameters are the fare quote's
 * search ({@link FareQuoteState}), which holds one origin and one destination.
 */
public final class AirportFilter {
    private static final AirportFilter INSTANCE = new AirportFilter();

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

    /** The name of the billing country chosen for this booking's payment. */
    public String getBillingCountry() {
        return BookingSession.getInstance().getBillingCountryName();
    }

    /** A signed-in customer may keep a default card. */
    public boolean isDefaultCardAvailable() {
        return SessionChecker.isLoggedIn();
    }

    public boolean isMultiAirportSearch() {
        return getSearchParameters() != null && (getOrigins().size() > 1 || getDestinations().size() > 1);
    }
}
