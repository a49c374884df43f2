package unnamed;

import com.ba.mobile.activity.book.rewards.RewardFlightsLandingActivity;

/**
 * Injects dependencies into the given RewardFlightsLandingActivity instance.
 */
public interface RewardFlightsLandingComponent {
    public void injectRewardFlightsLandingActivity(RewardFlightsLandingActivity activity);
}
