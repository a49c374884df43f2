package unnamed;

import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;

/** Component entry point that injects ManageBoardingPassActivity's fields (called from BaseInjectActivity3). */
public interface ActivityComponent3 {
    void injectManageBoardingPassActivity(ManageBoardingPassActivity activity);
}
