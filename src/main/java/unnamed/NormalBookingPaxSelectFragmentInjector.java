package unnamed;

import com.ba.mobile.activity.account.fragment.NormalBookingPaxSelectFragment;

/**
 * The fragment component's injector for NormalBookingPaxSelectFragment, cast from the component by
 * Hilt_NormalBookingPaxSelectFragment.
 */
public interface NormalBookingPaxSelectFragmentInjector {
    void injectNormalBookingPaxSelectFragment(NormalBookingPaxSelectFragment fragment);
}
