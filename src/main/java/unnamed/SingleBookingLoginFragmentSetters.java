/*
 * Static setters, one per field, that assign each dependency straight onto a field of the given
 * login fragment instance. No argument is checked, so a null argument is stored as it is, and
 * calling a setter again replaces the earlier value.
 */
package unnamed;

import com.ba.mobile.activity.login.SingleBookingLoginFragment;

public final class SingleBookingLoginFragmentSetters {
   public static void setFragmentFieldM(SingleBookingLoginFragment instance, LabelHolder helper) {
      instance.helper = helper;
   }

   public static void setFragmentFieldN(SingleBookingLoginFragment instance, StatefulItem connectivityRepository) {
      instance.connectivityRepository = connectivityRepository;
   }

   public static void setFragmentFieldO(SingleBookingLoginFragment instance, Logger3 logger) {
      instance.logger = logger;
   }

   public static void setFragmentFieldP(SingleBookingLoginFragment instance, BookingPassengerResolver loginSinglePnr) {
      instance.loginSinglePNR = loginSinglePnr;
   }
}
