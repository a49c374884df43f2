/*
 * Static setters that inject dependencies into a RewardFlightsPlanFragment. Each setter writes one
 * field; the date range, for example, goes into datePickerPrefs.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsPlanFragment;

public final class RewardFlightsPlanFragmentInjector {
    public static void injectDateRange(RewardFlightsPlanFragment target, BookingPreferences dateRange) {
        target.datePickerPrefs = dateRange;
    }

    public static void injectPassengerManager(RewardFlightsPlanFragment target, PassengerCountStore passengerManager) {
        target.passengerStorage = passengerManager;
    }

    public static void injectNetworkChecker(RewardFlightsPlanFragment target, StatefulItem networkChecker) {
        target.networkChecker = networkChecker;
    }
}
