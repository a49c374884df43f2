package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadSearchByRouteFragment;

/** Component entry point that injects RtadSearchByRouteFragment's fields (called from Hilt_RtadSearchByRouteFragment). */
public interface RtadSearchByRouteFragmentInjector {
    void injectRtadSearchByRouteFragment(RtadSearchByRouteFragment fragment);
}
