/*
 * Public flight statuses, each carrying three texts looked up from string resources when the enum
 * class is initialised: one for the home screen, one for the manage-my-flight screen and one for
 * the flight status view. The texts differ only where a screen shows less detail. Arrivals show
 * the no-data text on the home screen and plain arrived on the manage-my-flight screen. Early or
 * late departures read as plain departed on the first two screens. Night-stopped shows the delayed
 * text on all three.
 */
package com.ba.mobile.connect.json.sub;

import android.text.TextUtils;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

public enum RtadStatus {
    ARRIVED(ResourceUtils.getString2(StringResourceIds.rtad_no_data), ResourceUtils.getString2(StringResourceIds.rtad_arrived), ResourceUtils.getString2(StringResourceIds.rtad_arrived)),
    ARRIVED_EARLY(ResourceUtils.getString2(StringResourceIds.rtad_no_data), ResourceUtils.getString2(StringResourceIds.rtad_arrived), ResourceUtils.getString2(StringResourceIds.rtad_arrived_early)),
    ARRIVED_LATE(ResourceUtils.getString2(StringResourceIds.rtad_no_data), ResourceUtils.getString2(StringResourceIds.rtad_arrived), ResourceUtils.getString2(StringResourceIds.rtad_arrived_late)),
    CANCELLED(ResourceUtils.getString2(StringResourceIds.rtad_cancelled), ResourceUtils.getString2(StringResourceIds.rtad_cancelled), ResourceUtils.getString2(StringResourceIds.rtad_cancelled)),
    DELAYED(ResourceUtils.getString2(StringResourceIds.rtad_delayed), ResourceUtils.getString2(StringResourceIds.rtad_delayed), ResourceUtils.getString2(StringResourceIds.rtad_delayed)),
    DEPARTED_EARLY(ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed_early)),
    DEPARTED_LATE(ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed_late)),
    DEPARTED(ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed), ResourceUtils.getString2(StringResourceIds.rtad_departed)),
    DIVERTED(ResourceUtils.getString2(StringResourceIds.rtad_diverted), ResourceUtils.getString2(StringResourceIds.rtad_diverted), ResourceUtils.getString2(StringResourceIds.rtad_diverted)),
    NIGHT_STOPPED(ResourceUtils.getString2(StringResourceIds.rtad_delayed), ResourceUtils.getString2(StringResourceIds.rtad_delayed), ResourceUtils.getString2(StringResourceIds.rtad_delayed)),
    REROUTED(ResourceUtils.getString2(StringResourceIds.rtad_rerouted), ResourceUtils.getString2(StringResourceIds.rtad_rerouted), ResourceUtils.getString2(StringResourceIds.rtad_rerouted)),
    ON_TIME(ResourceUtils.getString2(StringResourceIds.rtad_on_time), ResourceUtils.getString2(StringResourceIds.rtad_on_time), ResourceUtils.getString2(StringResourceIds.rtad_on_time));

    /**
     * These fields are public and not final, so any code can change a text on the shared constant
     * for every user of it.
     */
    public String homeScreen;
    public String manageMyFlightScreen;
    public String flightStatus;

    RtadStatus(String homeScreen, String manageMyFlightScreen, String flightStatus) {
        this.homeScreen = homeScreen;
        this.manageMyFlightScreen = manageMyFlightScreen;
        this.flightStatus = flightStatus;
    }

    /**
     * Null or empty input stops the loop on its first pass and returns null. Otherwise the exact,
     * case-sensitive constant name must match: "DELAYED" gives DELAYED, while "Delayed" gives
     * null.
     */
    public static RtadStatus fromValue(String name) {
        for (RtadStatus rtadStatus : RtadStatus.values()) {
            if (TextUtils.isEmpty(name)){
                break;
            } else if (rtadStatus.name().equals(name)) {
                return rtadStatus;
            }
        }
        return null;
    }

    public String getFlightStatusText() {
        return flightStatus;
    }

    public String getHomeText() {
        return homeScreen;
    }

    public String getMMFScreenText() {
        return manageMyFlightScreen;
    }
}
