package unnamed;

import com.ba.mobile.connect.json.sub.RtadFlight;

import unnamed.TrackedFlights.TrackedFlight;

/**
 * The tracked flight that home shows: the stored tracked flight that departs first, and the live
 * status of that flight that the last tracked-flight status request saved.
 */
public class TrackedFlightStore {

    /**
     * Null when no tracked flight is stored (expired ones are dropped while reading): the check-in
     * helper's first trip.
     */
    public static TrackedFlight getTrackedFlight() {
        return CheckInHelper.getFirstTrip();
    }

    /**
     * Null when there is no tracked flight or no saved status for it.
     */
    public static RtadFlight getRtadFlight() {
        TrackedFlight trackedFlight = getTrackedFlight();
        if (trackedFlight == null) {
            return null;
        }
        FlightCacheEntry entry = RetrievalController.getInstance().fetchFlight(trackedFlight.getFlightNumber(), trackedFlight.getDepartureDate());
        return entry == null ? null : entry.getFlight();
    }
}
