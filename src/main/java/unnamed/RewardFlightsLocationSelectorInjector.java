package unnamed;

import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLocationSelectorFragment;

/**
 * Component entry point that injects the reward flights location selector: its activity (from
 * InjectableActivity) and its fragment (from Hilt_RewardFlightsLocationSelectorFragment).
 */
public interface RewardFlightsLocationSelectorInjector {
    void injectRewardFlightsLocationSelectorActivity(RewardFlightsLocationSelectorActivity activity);

    void inject(RewardFlightsLocationSelectorFragment fragment);
}
