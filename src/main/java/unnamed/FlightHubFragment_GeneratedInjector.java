package unnamed;

import com.ba.mobile.activity.bookings.fragment.FlightHubFragment;

/**
 * The fragment component's injector for FlightHubFragment, cast from the component by
 * Hilt_FlightHubFragment.
 */
public interface FlightHubFragment_GeneratedInjector {
    void injectFlightHubFragment(FlightHubFragment fragment);
}
