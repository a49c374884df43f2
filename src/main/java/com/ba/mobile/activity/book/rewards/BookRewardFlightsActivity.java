/*
 * Hosts the reward-flight plan fragment and receives airport-picker results. A chosen departure or
 * arrival location is stored in RewardFlightPlanStorage, and only the matching part of the
 * fragment is redrawn. Results with other request codes, or with a result code other than
 * RESULT_OK, are ignored.
 */
package com.ba.mobile.activity.book.rewards;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsPlanFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocation;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.BaseInjectActivity2;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.RewardFlightPlanStorage;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class BookRewardFlightsActivity extends BaseInjectActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.book_reward_flight_act);
        setToolbarTitle(getResources().getString(StringResourceIds.ttl_flight_finder));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The fragment is looked up before branching, but it is used only when a new location
            // is actually saved.
            RewardFlightsPlanFragment frag = (RewardFlightsPlanFragment) getSupportFragmentManager().findFragmentById(ViewIds.rewardFlightsPlanFrag);

            if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id && resultCode == Activity.RESULT_OK) {
                RewardFlightsLocation selected = (RewardFlightsLocation) data.getSerializableExtra(IntentExtraEnum.LOCATION.key);
                if (selected != null) {
                    // Storage and refresh happen only when nothing is stored yet or the codes
                    // differ ignoring case. So picking "LHR" while "lhr" is stored changes
                    // nothing.
                    if (RewardFlightPlanStorage.getFromLocation() == null || !selected.getCode().equalsIgnoreCase(RewardFlightPlanStorage.getFromLocation().getCode())) {
                        RewardFlightPlanStorage.saveFromLocation(selected);
                        frag.refreshDisplay();
                    }
                }
            } else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id && resultCode == Activity.RESULT_OK) {
                RewardFlightsLocation selected = (RewardFlightsLocation) data.getSerializableExtra(IntentExtraEnum.LOCATION.key);
                if (selected != null) {
                    if (RewardFlightPlanStorage.getToLocation() == null || !selected.getCode().equalsIgnoreCase(RewardFlightPlanStorage.getToLocation().getCode())) {
                        RewardFlightPlanStorage.saveToLocation(selected);
                        frag.refreshArrivalDisplay();
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
