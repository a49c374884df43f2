package unnamed;

import com.ba.mobile.activity.account.MyAccountActivity;

/**
 * Injection entry point for the My Account screen (called from Hilt_MyAccountActivity).
 */
public interface MyAccountInjector {
    void inject(MyAccountActivity myAccountActivity);
}
