/*
 * Holds up to six event times of a leg (actual, estimated and scheduled, for both arrival and
 * departure) and picks one local time string to display. The display getters try the most current
 * time first and fall back to the localised no-data text when none is set. The plain pair never
 * looks at scheduled times; the WithScheduled pair uses them as a last resort before the no-data
 * text.
 */
package com.ba.mobile.connect.json.sub;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

public class LegTimings {
    private EventDate actualArrivalDateTime;
    private EventDate actualDepartureDateTime;
    private EventDate estimatedArrivalDateTime;
    private EventDate estimatedDepartureDateTime;
    private EventDate scheduledArrivalDateTime;
    private EventDate scheduledDepartureDateTime;

    public EventDate getActualArrivalDateTime() {
        return actualArrivalDateTime;
    }

    public EventDate getActualDepartureDateTime() {
        return actualDepartureDateTime;
    }

    public String getDisplayArrivalTime() {
        // A set EventDate wins even if its local string is null; for example, an actual arrival
        // with no local value returns null without trying the estimate.
        if (actualArrivalDateTime != null) {
             return actualArrivalDateTime.getLocal();
        } else if (estimatedArrivalDateTime != null) {
            return estimatedArrivalDateTime.getLocal();
        } else {
            return ResourceUtils.getString2(StringResourceIds.rtad_no_data);
        }
    }

    /**
     * Same order as getDisplayArrivalTime, using the departure times.
     */
    public String getDisplayDepartureTime() {
        if (actualDepartureDateTime != null) {
            return actualDepartureDateTime.getLocal();
        } else if (estimatedDepartureDateTime != null) {
            return estimatedDepartureDateTime.getLocal();
        } else {
            return ResourceUtils.getString2(StringResourceIds.rtad_no_data);
        }
    }

    /**
     * Example: with no actual time, no estimate and a scheduled time set, this returns the
     * scheduled local string; with all three null it returns the no-data text.
     */
    public String getDisplayArrivalTimeWithScheduled() {
        if (actualArrivalDateTime != null) {
            return actualArrivalDateTime.getLocal();
        } else if (estimatedArrivalDateTime != null) {
            return estimatedArrivalDateTime.getLocal();
        } else if (scheduledArrivalDateTime != null) {
            return scheduledArrivalDateTime.getLocal();
        } else {
            return ResourceUtils.getString2(StringResourceIds.rtad_no_data);
        }
    }

    /**
     * Returns the actual, then the estimated, then the scheduled local departure.
     * Otherwise returns the no-data text.
     */
    public String getDisplayDepartureTimeWithScheduled() {
        if (actualDepartureDateTime != null) {
            return actualDepartureDateTime.getLocal();
        } else if (estimatedDepartureDateTime != null) {
            return estimatedDepartureDateTime.getLocal();
        } else if (scheduledDepartureDateTime != null) {
            return scheduledDepartureDateTime.getLocal();
        } else {
            return ResourceUtils.getString2(StringResourceIds.rtad_no_data);
        }
    }

    public EventDate getEstimatedArrivalDateTime() {
        return estimatedArrivalDateTime;
    }

    public EventDate getEstimatedDepartureDateTime() {
        return estimatedDepartureDateTime;
    }

    public EventDate getScheduledArrivalDateTime() {
        return scheduledArrivalDateTime;
    }

    public EventDate getScheduledDepartureDateTime() {
        return scheduledDepartureDateTime;
    }
}
