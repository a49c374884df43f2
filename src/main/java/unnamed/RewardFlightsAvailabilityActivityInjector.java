package unnamed;

import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;

/** Component entry point that injects RewardFlightsAvailabilityActivity's fields (called from RewardFlightsActivityBase). */
public interface RewardFlightsAvailabilityActivityInjector {
    void injectRewardFlightsAvailabilityActivity(RewardFlightsAvailabilityActivity activity);
}
