/*
 * Injection contract: implementations supply dependencies to a SingleBookingLoginFragment.
 */
package unnamed;

import com.ba.mobile.activity.login.SingleBookingLoginFragment;

public interface SingleBookingLoginInjector {
   void inject(SingleBookingLoginFragment fragment);
}
