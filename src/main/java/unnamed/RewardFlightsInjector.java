/*
 * Declares a single inject method taking a BookRewardFlightsActivity; implementations decide what
 * they set on it.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.BookRewardFlightsActivity;

public interface RewardFlightsInjector {

    void inject(BookRewardFlightsActivity bookRewardFlightsActivity);
}
