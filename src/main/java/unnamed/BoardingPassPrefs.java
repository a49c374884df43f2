package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;

/**
 * What the web check-in's return leaves for the boarding pass screens: the flight checked in (kept
 * with the check-in status, as the native check-in keeps it), and in the app's settings whether
 * the user asked to save its boarding pass and whether one is already held.
 */
public final class BoardingPassPrefs {

    static final String SAVE_REQUESTED = "BOARDING_PASS_SAVE_REQUESTED";
    static final String PASS_AVAILABLE = "BOARDING_PASS_AVAILABLE";

    private BoardingPassPrefs() {
    }

    /** A flight not found in the bookings (null) is not recorded. */
    public static void setCheckedInFlight(FlightSegment flight) {
        if (flight != null) {
            CheckInState.setCheckedInFlight(flight);
        }
    }

    public static void setSaveRequested(boolean requested) {
        BritishAirwaysApplication.getInstance().getDataStoreManagerBlocking().setBooleanItem(SAVE_REQUESTED, requested);
    }

    public static void setPassAvailable(boolean available) {
        BritishAirwaysApplication.getInstance().getDataStoreManagerBlocking().setBooleanItem(PASS_AVAILABLE, available);
    }
}
