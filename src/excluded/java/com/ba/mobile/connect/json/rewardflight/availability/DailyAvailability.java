package com.ba.mobile.connect.json.rewardflight.availability;

import java.util.Date;

import unnamed.DateTimeUtils;

/**
 * One day's availability flag.
 */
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


    /**
     * Both date getters return an empty string for a null date, so callers can bind the result
     * directly.
     */
    public String getShortDate() {
        return date!= null ? DateTimeUtils.dayMonthYearFormat().format(date): "";
    }

    public String getLongDate() {
        return date!= null ? DateTimeUtils.slashDateFormat().format(date): "";
    }

    public boolean isFlightAvailable() {
        return isFlightAvailable;
    }
}
