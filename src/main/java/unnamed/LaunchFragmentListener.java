/*
 * Callback that receives a LaunchFragment through onLaunchFragmentReady.
 */
package unnamed;

import com.ba.mobile.activity.launch.fragment.LaunchFragment;

public interface LaunchFragmentListener {
    void onLaunchFragmentReady(LaunchFragment launchFragment);
}
