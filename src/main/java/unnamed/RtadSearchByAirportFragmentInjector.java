package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadSearchByAirportFragment;

/** Component entry point that injects RtadSearchByAirportFragment's fields (called from Hilt_RtadSearchByAirportFragment). */
public interface RtadSearchByAirportFragmentInjector {
    void injectRtadSearchByAirportFragment(RtadSearchByAirportFragment fragment);
}
