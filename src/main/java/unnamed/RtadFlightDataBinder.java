package unnamed;

import com.ba.mobile.activity.rtad.RtadFlightActivity;

public final class RtadFlightDataBinder {
    /**
     * Member injection: stores the repository in the activity's tracker field.
     */
    public static void bindFlightData(RtadFlightActivity rtadFlightActivity, AirportsRepository airportsRepository) {
        rtadFlightActivity.tracker = airportsRepository;
    }
}
