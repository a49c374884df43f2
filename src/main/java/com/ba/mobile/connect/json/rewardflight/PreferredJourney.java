/*
 * Describes one preferred journey: a direction flag, raw start and end date strings, origin and
 * destination city lists, and the journey availability. Each date getter parses its stored string
 * on every call with the shared ISO format helper. It returns null when the string is null or
 * empty, or when parsing fails, and a parse failure is also logged.
 */
package com.ba.mobile.connect.json.rewardflight;

import android.text.TextUtils;

import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.DateTimeUtils;

public class PreferredJourney {
    private String endDate;
    private List<String> originCity = new ArrayList<>();
    private List<String> destinationCity = new ArrayList<>();
    private List<JourneyAvailability> journeyAvailability = new ArrayList<>();
    /**
     * Boxed, so it stays null when no direction was supplied.
     */
    private Boolean outbound;
    private String startDate;

    public Date getEndDate() {
        try {
            if (!TextUtils.isEmpty(endDate)) {
                return DateTimeUtils.isoDateFormat().parse(endDate);
            }
        } catch (ParseException e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

    public List<JourneyAvailability> getJourneyAvailability() {
        return journeyAvailability;
    }

    public Boolean getOutbound() {
        return outbound;
    }

    public Date getStartDate() {
        try {
            if (!TextUtils.isEmpty(startDate)) {
                return DateTimeUtils.isoDateFormat().parse(startDate);
            }
        } catch (ParseException e) {
            ErrorLogger.logException(e);
        }
        return null;
    }

}
