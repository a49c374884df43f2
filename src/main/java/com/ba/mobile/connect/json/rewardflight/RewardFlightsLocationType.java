/*
 * Levels of the reward-flight location tree, each holding a label that is looked up once from
 * string resources when the enum class is initialised.
 */
package com.ba.mobile.connect.json.rewardflight;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

public enum RewardFlightsLocationType {
    REGION(StringResourceIds.rff_region), COUNTRY(StringResourceIds.rff_country), CITY(StringResourceIds.rff_city), AIRPORT(StringResourceIds.rff_airport);

    String name;


    RewardFlightsLocationType(int id) {
        this.name = ResourceUtils.getString2(id);
    }


    public String getName() {
        return name;
    }

    /**
     * Changes the label on the shared enum constant, so every user of that constant sees the
     * change.
     */
    public void setName(String name) {
        this.name = name;
    }
}
