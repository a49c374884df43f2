/*
 * Holds the flight part of the applicability response: the flight segment, a check-in opening time
 * and a flight time eligibility string.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.ba.mobile.connect.xml.sub.CheckinTimeStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightApplicabilityDetails {

    @Expose
    @SerializedName("bookingFlightSegment")
    private BookingFlightSegment bookingFlightSegment;

    @Expose
    @SerializedName("checkinOpeningTime")
    private String checkinOpeningTime;

    @Expose
    @SerializedName("flightTimeEligible")
    private String flightTimeEligible;

    /**
     * Converts flightTimeEligible through CheckinTimeStatus.fromValue on each call;
     * checkinOpeningTime has no accessor here.
     */
    public CheckinTimeStatus getCheckinTimeStatus() {
        return CheckinTimeStatus.fromValue(flightTimeEligible);
    }

}
