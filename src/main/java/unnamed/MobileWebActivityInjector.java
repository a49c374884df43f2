/*
 * Declares one injection method that takes the mobile web activity.
 */
package unnamed;

import com.ba.mobile.activity.web.ui.MobileWebActivity;

public interface MobileWebActivityInjector {
    public void injectMobileWebActivity(MobileWebActivity activity);
}
