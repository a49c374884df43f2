package unnamed;

import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityFlightDetailsFragment;

/**
 * The fragment component's injector for the availability flight details fragment, cast from the
 * component by NFSFlightDetailsBaseFragment.
 */
public interface FlightDetailsInjector {
    void injectFlightDetails(NFSAvailabilityFlightDetailsFragment fragment);
}
