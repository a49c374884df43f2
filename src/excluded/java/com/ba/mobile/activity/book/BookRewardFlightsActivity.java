/*
 * Hosts the reward flight plan screen and takes in the airports chosen on picker screens. onCreate
 * sets the layout and title. onActivityResult matches the request code to the origin or
 * destination pick, stores a changed location in RewardSearchSession, and asks the plan fragment
 * to redraw that side. An exception raised while handling a result is logged and not rethrown.
 */
package com.ba.mobile.activity.book;

import android.content.Intent;
import android.os.Bundle;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.rewards.RewardFlightsPlanFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.AnalyticsTracker;
import unnamed.RewardSearchSession;

public class BookRewardFlightsActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityEnum(ActivityEnum.BOOK_REWARD_FLIGHT);
        setContentView(R.layout.book_reward_flight_act);
        setDrawerEnabled(false);
        setActionBarTitle(R.string.ttl_flight_finder);
        setActivityEnum(ActivityEnum.FLIGHT_FINDER_PLAN_FRAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // If the layout holds no fragment with this id the lookup gives null, and the update
            // call below would then throw into the catch block.
            RewardFlightsPlanFragment rewardFlightsPlanFragment = ((RewardFlightsPlanFragment) getSupportFragmentManager().findFragmentById(R.id.rewardFlightsPlanFrag));

            if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id) {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no data intent makes this line throw, and the catch block
                    // logs it.
                    RewardFlightsLocation loc = (RewardFlightsLocation) data.getSerializableExtra(IntentExtraEnum.LOCATION.key);
                    // The location is stored only when it is new or its code differs, ignoring
                    // case. For example, a stored "lhr" and a picked "LHR" count as the same, so
                    // nothing is stored or redrawn. A location whose code is null throws here.
                    if (loc != null && (RewardSearchSession.getFromLocation() == null || !loc.getCode().equalsIgnoreCase(RewardSearchSession.getFromLocation().getCode()))) {
                        RewardSearchSession.setFromLocation(loc);
                        rewardFlightsPlanFragment.updateFromLocation();
                    }
                }
            } else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id) {
                if (resultCode == RESULT_OK) {
                    RewardFlightsLocation loc = (RewardFlightsLocation) data.getSerializableExtra(IntentExtraEnum.LOCATION.key);
                    // This applies the same rule as the origin branch, this time to the
                    // destination held in RewardSearchSession.
                    if (loc != null && (RewardSearchSession.getToLocation() == null || !loc.getCode().equalsIgnoreCase(RewardSearchSession.getToLocation().getCode()))) {
                        RewardSearchSession.setToLocation(loc);
                        rewardFlightsPlanFragment.updateToLocation();
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e, false);
        }
    }
}
