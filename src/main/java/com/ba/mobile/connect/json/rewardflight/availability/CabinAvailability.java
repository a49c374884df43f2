/*
 * Availability of one cabin on a journey: a raw availability string and a map from each day to
 * whether a flight is available. The map has no initial value, so it is null until
 * setDailyAvailability stores one.
 */
package com.ba.mobile.connect.json.rewardflight.availability;

import com.ba.mobile.enums.CabinTypeLegacy;

import java.util.Date;
import java.util.HashMap;

public class CabinAvailability {
    private String availability;
    private CabinTypeLegacy cabin;
    private HashMap<Date, Boolean> dailyAvailabilityObjectHashMap;

    public String getAvailability() {
        return availability;
    }


    public HashMap<Date, Boolean> getDailyAvailability() {
        return dailyAvailabilityObjectHashMap;
    }


    public void setDailyAvailability(HashMap<Date, Boolean> dailyAvailability) {
        this.dailyAvailabilityObjectHashMap = dailyAvailability;
    }
}
