/*
 * Callback that hands a FlightHubFragment to whatever implements it.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.FlightHubFragment;

public interface FlightHubCallback {
    void attachFlightHub(FlightHubFragment fragment);
}
