package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadSearchByFlightFragment;

/** Component entry point that injects RtadSearchByFlightFragment's fields (called from Hilt_RtadSearchByFlightFragment). */
public interface RtadSearchByFlightFragmentInjector {
    void injectRtadSearchByFlightFragment(RtadSearchByFlightFragment fragment);
}
