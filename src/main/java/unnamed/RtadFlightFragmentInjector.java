package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadFlightFragment;

/** Component entry point that injects RtadFlightFragment's fields (called from Hilt_RtadFlightFragment). */
public interface RtadFlightFragmentInjector {
    void injectRtadFlightFragment(RtadFlightFragment fragment);
}
