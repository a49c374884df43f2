package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.FlightSegment;

/**
 * Starts the real-time (RTAD) refresh of the next flight that the home screen shows. A given
 * segment is refreshed in its place; without one, the next flight that FlightManager holds is
 * refreshed. Results reach the screen through the refresh status and the UI decoupler.
 */
public class ServerCallHelper {

    public static void refreshNextFlights(@Nullable RefreshStatus refreshStatus,
                                          @Nullable FlightSegment segment,
                                          @Nullable NoOpRefreshListener.UiDecoupler uiDecoupler) {
        if (segment != null) {
            CheckInHelper.submitFlightRequestForSegment(refreshStatus, uiDecoupler, segment);
        } else {
            CheckInHelper.submitFlightRequest(refreshStatus, uiDecoupler);
        }
    }
}
