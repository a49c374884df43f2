/*
 * One calendar day's fare entry, ordered by its departure date. The date arrives as a string and
 * parseDepartureDate converts it with DateFormats, caching the result in departureDateAsDate;
 * getDate and compareTo both go through that parse, so each call re-parses the string.
 */
package com.ba.mobile.connect.json.nfs.availability;

import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.DateFormats;
import unnamed.Logger;

public class CalendarRecommendationBase implements Comparable<CalendarRecommendationBase> {
    public boolean availabilityMessageShown;
    public String departureDate;
    public Date departureDateAsDate;
    public boolean hboFare;
    public float selectedHboValue;
    public float selectedValue;
    public Price singleAdultPrice;
    public Availability availability = new Availability();

    /**
     * The flights available on this calendar day.
     */
    public static class Availability {
        /**
         * Starts empty, so getFlightCount returns 0 when no flights were added.
         */
        public List<AvailabilityDetails> flights = new ArrayList<>();

        public int getFlightCount() {
            return flights.size();
        }
    }

    public Availability getAvailability() {
        return this.availability;
    }

    public Date getDate() {
        return parseDepartureDate();
    }

    /**
     * Only an outbound entry carries its inbound list.
     */
    public List<CalendarRecommendationBase> getInboundRecommendations() {
        return null;
    }

    public String getDepartureDate() {
        return this.departureDate;
    }

    @Override
    public int compareTo(CalendarRecommendationBase calendarRecommendationBase) {
        return parseDepartureDate().compareTo(calendarRecommendationBase.parseDepartureDate());
    }

    public Date parseDepartureDate() {
        try {
            // A null or empty string skips parsing and returns the earlier cached date, null if
            // none was parsed.
            if (!TextUtils.isEmpty(getDepartureDate())) {
                this.departureDateAsDate = DateFormats.getDateFormat().parse(getDepartureDate());
            }
        } catch (ParseException e) {
            // A parse failure is only logged; the previously cached date, possibly null, is
            // returned.
            Logger.e(e);
        }
        return this.departureDateAsDate;
    }
}
