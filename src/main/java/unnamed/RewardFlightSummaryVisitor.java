/*
 * Callback contract with a single visit method that receives a RewardFlightSummaryFragment.
 */
package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightSummaryFragment;

public interface RewardFlightSummaryVisitor {

    void visit(RewardFlightSummaryFragment rewardFlightSummaryFragment);
}
