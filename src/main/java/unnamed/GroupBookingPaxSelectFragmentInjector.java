package unnamed;

import com.ba.mobile.activity.account.fragment.GroupBookingPaxSelectFragment;

/**
 * The fragment component's injector for GroupBookingPaxSelectFragment, cast from the component by
 * Hilt_GroupBookingPaxSelectFragment.
 */
public interface GroupBookingPaxSelectFragmentInjector {
    void injectGroupBookingPaxSelectFragment(GroupBookingPaxSelectFragment fragment);
}
