/*
 * Flight-level details of an applicability reply. The raw time-eligibility string is turned into a
 * CheckinTimeStatus when asked for.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.ba.mobile.connect.json.BookingFlightSegment;
import com.ba.mobile.connect.xml.sub.CheckinTimeStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightApplicabilityDetails {

    @SerializedName("bookingFlightSegment")
    @Expose
    private BookingFlightSegment bookingFlightSegment;

    @SerializedName("flightTimeEligible")
    @Expose
    private String flightTimeEligible;

    @SerializedName("checkinOpeningTime")
    @Expose
    private String checkinOpeningTime;

    /**
     * Converts the string on every call through CheckinTimeStatus.fromValue. The segment and the
     * opening-time string have no getters.
     */
    public CheckinTimeStatus getCheckinTimeStatus() {
        return CheckinTimeStatus.fromValue(flightTimeEligible);
    }
}
