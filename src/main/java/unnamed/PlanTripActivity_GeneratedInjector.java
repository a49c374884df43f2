package unnamed;

import com.ba.mobile.activity.book.PlanTripActivity;

/**
 * The activity component's injector for PlanTripActivity, cast from the component by
 * Hilt_PlanTripActivity.
 */
public interface PlanTripActivity_GeneratedInjector {
    void injectPlanTripActivity(PlanTripActivity activity);
}
