/*
 * Holds the parsed reply for issuing a boarding pass: a flight segment, boarding pass details,
 * check-in eligibility, a booking reference and a service error. The flight segment exists in two
 * forms, the parsed network one and a cached local one. getFlightSegment prefers the local one and
 * maps from the network one only while the local one is null.
 */
package com.ba.mobile.connect.xml;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.network.NetworkFlightSegment;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.BookingMapper;

@Root(name = "AuthenticateAndIssueBoardingPassResponse", strict = false)
public class AuthenticateAndIssueBoardingPassResponse {

    @Element(name = "FlightSegment", required = false)
    protected NetworkFlightSegment flightSegment;
    private FlightSegment localFlightSegment;

    @Element(name = "MobileBoardingPassDetails", required = false)
    protected MobileBoardingPassDetails mobileBoardingPassDetails;
    @Element(name = "CheckinEligibility", required = false)
    protected MobileCheckinEligibility checkinEligibility;
    @Element(name = "BookingReference", required = false)
    protected String bookingReference;
    @Element(name = "WSError", required = false)
    protected WSError wsError;

    /**
     * Does not clear the cached local segment, so getFlightSegment only sees a new network value
     * if no local segment has been cached yet.
     */
    public void setFlightSegment(NetworkFlightSegment value) {
        this.flightSegment = value;
    }

    /**
     * Stores a local segment directly, bypassing the mapper; passing null makes the next
     * getFlightSegment map the network field again.
     */
    public void setFlightSegment(FlightSegment flightSegment) {
        this.localFlightSegment = flightSegment;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public MobileCheckinEligibility getCheckinEligibility() {
        return checkinEligibility;
    }


    @Nullable
    public FlightSegment getFlightSegment() {
        if (localFlightSegment == null) {
            localFlightSegment = BookingMapper.toFlightSegment(flightSegment);
        }
        return localFlightSegment;
    }

    public MobileBoardingPassDetails getMobileBoardingPassDetails() {
        return mobileBoardingPassDetails;
    }

    public WSError getWSError() {
        return wsError;
    }

    public void setBookingReference(String value) {
        this.bookingReference = value;
    }

    public void setMobileBoardingPassDetails(MobileBoardingPassDetails value) {
        this.mobileBoardingPassDetails = value;
    }

    public void setMobileCheckinEligibility(MobileCheckinEligibility value) {
        this.checkinEligibility = value;
    }

}
