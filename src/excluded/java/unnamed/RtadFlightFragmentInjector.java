package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadFlightFragment;

/**
 * Injection entry point that supplies dependencies to an RtadFlightFragment.
 */
public interface RtadFlightFragmentInjector {

    void injectFragment(RtadFlightFragment fragment);
}
