package unnamed;

import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The arguments of the upgrade price request: the booking and the asking passenger of the flight,
 * and the chosen offers, under the keys that GetUpgradeIncrementalPriceMessageFactory reads.
 */
public final class UpgradeRequestFactory {

    private UpgradeRequestFactory() {
    }

    public static Map<String, Object> buildIncrementalPriceRequest(List<POUOfferDetail> offers, UpgradeFlight flight) {
        final Map<String, Object> request = passengerArguments(flight);
        request.put("UpgradeFlightSegment", offers);
        return request;
    }

    static Map<String, Object> passengerArguments(UpgradeFlight flight) {
        final Map<String, Object> request = new HashMap<>();
        request.put("bookingReference", flight.getBookingReference());
        request.put("title", flight.getTitle());
        request.put("firstName", flight.getFirstName());
        request.put("lastName", flight.getLastName());
        return request;
    }
}
