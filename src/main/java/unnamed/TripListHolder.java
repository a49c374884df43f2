/*
 * Keeps one shared list of tracked flights. getTrips returns the list as last loaded, which stays
 * empty until refreshTrips replaces it with TrackedFlights.getAllFlights().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackedFlights.TrackedFlight;

public class TripListHolder {
    public static final TripListHolder instance = new TripListHolder();
    public List<TrackedFlight> trips = new ArrayList<>();

    public List<TrackedFlight> getTrips() {
        return trips;
    }

    public void refreshTrips() {
        trips = TrackedFlights.getAllFlights();
    }

    public static TripListHolder getInstance() {
        return instance;
    }
}
