package unnamed;

import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeIncrementalPriceResponse;
import com.ba.mobile.connect.xml.upgrade.POUFlightSegmentUpgrade;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;

/**
 * Completes upgrade responses with what the service leaves to the app.
 */
public final class UpgradeResponseHelper {

    private UpgradeResponseHelper() {
    }

    /**
     * Marks each priced segment outbound or inbound as the stored offer for the same route says
     * (its OutBound); a segment with no such offer stays inbound. Returns the same response.
     */
    public static GetMobileUpgradeIncrementalPriceResponse processIncrementalPriceResponse(GetMobileUpgradeIncrementalPriceResponse response) {
        if (response == null || response.getQuoteSummary() == null || response.getQuoteSummary().getFlightSegmentUpgrade() == null) {
            return response;
        }
        for (POUFlightSegmentUpgrade upgrade : response.getQuoteSummary().getFlightSegmentUpgrade()) {
            FlightSegment segment = upgrade.getFlightSegment();
            for (POUOfferDetail offer : UpgradeManager.getInstance().getPouOffers()) {
                if (segment != null && offer.flightSegment != null
                        && segment.getDepartureAirport().getAirportCode().equals(offer.flightSegment.departureAirportCode)
                        && segment.getArrivalAirport().getAirportCode().equals(offer.flightSegment.arrivalAirportCode)) {
                    upgrade.setOutbound(Boolean.TRUE.equals(offer.outBound));
                }
            }
        }
        return response;
    }
}
