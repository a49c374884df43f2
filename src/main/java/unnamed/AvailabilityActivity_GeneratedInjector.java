package unnamed;

import com.ba.mobile.selling.availability.ui.AvailabilityActivity;

/**
 * The activity component's injector for AvailabilityActivity, cast from the component by
 * Hilt_AvailabilityActivity.
 */
public interface AvailabilityActivity_GeneratedInjector {
    void injectAvailabilityActivity(AvailabilityActivity activity);
}
