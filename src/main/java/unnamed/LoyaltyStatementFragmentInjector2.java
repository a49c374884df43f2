/*
 * Static helpers that assign dependencies into fields of a LoyaltyStatementFragment:
 * injectPresenter sets exceptionLoggerV2 and injectViewModel sets trackScreen.
 */
package unnamed;

import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragment;

public final class LoyaltyStatementFragmentInjector2 {
    public static void injectPresenter(LoyaltyStatementFragment loyaltyStatementFragment, Logger2 exceptionLogger) {
        loyaltyStatementFragment.exceptionLoggerV2 = exceptionLogger;
    }

    public static void injectViewModel(LoyaltyStatementFragment loyaltyStatementFragment, ScreenTracker screenTracker) {
        loyaltyStatementFragment.trackScreen = screenTracker;
    }
}
