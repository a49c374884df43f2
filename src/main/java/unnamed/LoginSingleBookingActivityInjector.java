package unnamed;

import com.ba.mobile.activity.login.LoginSingleBookingActivity;

/** Component entry point that injects LoginSingleBookingActivity's fields (called from BaseToolbarComponentActivity). */
public interface LoginSingleBookingActivityInjector {
    void injectLoginSingleBookingActivity(LoginSingleBookingActivity loginSingleBookingActivity);
}
