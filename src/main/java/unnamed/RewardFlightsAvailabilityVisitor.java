package unnamed;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsAvailabilityFragment;

/** Component entry point that injects RewardFlightsAvailabilityFragment's fields (called from Hilt_RewardFlightsAvailabilityFragment). */
public interface RewardFlightsAvailabilityVisitor {
    void visit(RewardFlightsAvailabilityFragment fragment);
}
