/*
 * Single-method interface for receiving an UpcomingFlightsView to bind.
 */
package unnamed;

import com.ba.mobile.activity.launch.UpcomingFlightsView;

public interface UpcomingFlightsBinder {
    void bindUpcomingFlights(UpcomingFlightsView view);
}
