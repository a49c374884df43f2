/*
 * Pairs a day with a flight-available flag and formats the day in three ways: two display formats
 * from the shared date helper, and a key string. Each formatter returns an empty string when the
 * date is null.
 */
package com.ba.mobile.connect.json.rewardflight.availability;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.DateFormatter;
import unnamed.DateTimeUtils;

public class DailyAvailability {
    private boolean isFlightAvailable ;
    private Date date;

    public DailyAvailability(Date date,boolean isFlightAvailable)
    {
        this.date = date;
        this.isFlightAvailable =isFlightAvailable;
    }

    public Date getDate() {
        return date;
    }


    public String getShortDate() {
        return date!= null ? DateTimeUtils.dayMonthYearFormat().format(date): "";
    }

    public String getLongDate() {
        return date!= null ? DateTimeUtils.slashDateFormat().format(date): "";
    }

    /**
     * The day as an ISO date, the form CalendarDay.getKey gives; the days are UTC midnights.
     */
    public String getKey() {
        if (date == null) {
            return "";
        }
        // The day is read in UTC so the key stays on the same calendar day as the stored UTC
        // midnight; a device zone west of UTC would otherwise give the previous day.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTime(date);
        return DateFormatter.formatIsoDate(calendar);
    }

    public boolean isFlightAvailable() {
        return isFlightAvailable;
    }
}
