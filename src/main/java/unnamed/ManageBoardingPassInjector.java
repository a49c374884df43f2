/*
 * Declares one method that injects dependencies into a ManageBoardingPassFragment.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.manageboardingpass.ManageBoardingPassFragment;

public interface ManageBoardingPassInjector {
   void inject(ManageBoardingPassFragment fragment);
}
