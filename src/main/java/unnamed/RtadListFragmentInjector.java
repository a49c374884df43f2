package unnamed;

import com.ba.mobile.activity.rtad.fragment.RtadListFragment;

/** Component entry point that injects RtadListFragment's fields (called from Hilt_RtadListFragment). */
public interface RtadListFragmentInjector {
    void injectRtadListFragment(RtadListFragment fragment);
}
