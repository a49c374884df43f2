/*
 * Interface with one method that takes the reward flight summary activity to inject.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.RewardFlightSummaryActivity;

public interface RewardFlightSummaryInjector {
    void inject(RewardFlightSummaryActivity rewardFlightSummaryActivity);
}
