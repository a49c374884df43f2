package unnamed;

import com.ba.mobile.selling.availability.ui.AvailabilityFragment;

/**
 * The fragment component's injector for AvailabilityFragment, cast from the component by
 * Hilt_AvailabilityFragment.
 */
public interface AvailabilityFragment_GeneratedInjector {
    void injectAvailabilityFragment(AvailabilityFragment fragment);
}
