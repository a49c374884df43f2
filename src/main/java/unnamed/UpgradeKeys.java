package unnamed;

import com.ba.mobile.connect.xml.sub.SegmentApplicabilityAndPriceDetails;
import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keys of the upgrade offers, and the arguments of the offer request.
 */
public final class UpgradeKeys {

    private UpgradeKeys() {
    }

    /**
     * A flight segment's key: its departure time, flight number and departure airport, such as
     * "2026-12-16T09:30:00-0123-LHR".
     */
    public static String keyFor(UpgradeFlightSegment segment) {
        return segment.getDepartureDateTime() + "-" + segment.getFlightNumber() + "-" + segment.getDepartureAirportCode();
    }

    /**
     * The offer request for the chosen segment: the booking and passenger of the upgrade flight,
     * and the segment, under the keys that GetUpgradeOfferMessageFactory reads. The applicability
     * segments are those the offer was found for; the request asks for the chosen one.
     */
    public static Map<String, Object> buildRequest(List<SegmentApplicabilityAndPriceDetails> segments, UpgradeSelection selection) {
        final Map<String, Object> request = UpgradeRequestFactory.passengerArguments(UpgradeManager.getInstance().getUpgradeFlight());
        final List<UpgradeFlightSegment> offerSegments = new ArrayList<>();
        offerSegments.add(selection);
        request.put("UpgradeFlightSegments", offerSegments);
        return request;
    }
}
