package unnamed;

import com.ba.mobile.activity.bookings.FlightHubActivity;

/**
 * The activity component's injector for FlightHubActivity, cast from the component by
 * Hilt_FlightHubActivity.
 */
public interface FlightHubActivityInjector {
    void inject(FlightHubActivity activity);
}
