package unnamed;

import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;

/**
 * Single field setter that stores the reward availability dependency on a
 * RewardFlightsAvailabilityActivity, replacing any earlier value.
 */
public final class RewardFlightsActivityInjector {
    public static void injectRewardAvailabilityDependency(RewardFlightsAvailabilityActivity activity, RewardAvailabilityDependency rewardAvailabilityDependency) {
        activity.rewardAvailabilityDependency = rewardAvailabilityDependency;
    }
}
