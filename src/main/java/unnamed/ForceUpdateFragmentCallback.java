package unnamed;

import com.ba.mobile.forceupdate.ui.ForceUpdateFragment;

/**
 * Hands the ForceUpdateFragment to the fragment component, which sets it up.
 */
public interface ForceUpdateFragmentCallback {
    void bindFragment(ForceUpdateFragment forceUpdateFragment);
}
