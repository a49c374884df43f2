package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLandingFragment;

/**
 * Injects dependencies into one RewardFlightsLandingFragment instance.
 */
public interface RewardFlightsLandingInjector {
    void inject(RewardFlightsLandingFragment rewardFlightsLandingFragment);
}
