/*
 * Injection entry point that fills a RewardFlightsPlanFragment's dependencies when inject is
 * called.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsPlanFragment;

public interface RewardFlightsPlanInjector {

    void inject(RewardFlightsPlanFragment fragment);
}
