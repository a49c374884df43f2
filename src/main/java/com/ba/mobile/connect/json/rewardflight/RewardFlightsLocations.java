/*
 * Top level of the reward-flight location list: the locations, in a list that starts empty, and an
 * update time set through its setter. The class is serializable, like the locations it holds.
 */
package com.ba.mobile.connect.json.rewardflight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardFlightsLocations implements Serializable {
    private long upgradeUpdateTime;
    private List<RewardFlightsLocation> location = new ArrayList<>();

    public List<RewardFlightsLocation> getLocation() {
        return location;
    }


    public void setUpgradeUpdateTime(long upgradeUpdateTime) {
        this.upgradeUpdateTime = upgradeUpdateTime;
    }
}
