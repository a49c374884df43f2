package unnamed;

import com.ba.mobile.activity.book.fragment.PlanTripFragment;

/**
 * The fragment component's injector for PlanTripFragment, cast from the component by
 * Hilt_PlanTripFragment.
 */
public interface PlanTripFragmentComponent {
    void injectPlanTripFragment(PlanTripFragment fragment);
}
