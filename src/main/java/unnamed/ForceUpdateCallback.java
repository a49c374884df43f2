/*
 * Contract for receiving a ForceUpdateActivity through bindActivity.
 */
package unnamed;

import com.ba.mobile.forceupdate.ui.ForceUpdateActivity;

public interface ForceUpdateCallback {
    void bindActivity(ForceUpdateActivity forceUpdateActivity);
}
