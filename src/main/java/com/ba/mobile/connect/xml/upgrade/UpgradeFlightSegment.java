/*
 * Binds a flight segment of an upgrade offer: the airport codes, the flight number, and the
 * departure and arrival date-times kept as strings. The departure is offered three ways: raw, cut
 * to its first ten characters, or parsed into a Date.
 */
package com.ba.mobile.connect.xml.upgrade;

import android.text.TextUtils;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.DateFormats;
import unnamed.Logger;

@Root(name="FlightSegment", strict=false)
public class UpgradeFlightSegment {

    public UpgradeFlightSegment() {
    }

    @Element(name="DepartureAirportCode", required=false)
    public String departureAirportCode;

    @Element(name="ArrivalAirportCode", required=false)
    public String arrivalAirportCode;

    @Element(name="DepartureDateTime", required=false)
    public String departureDateTime;

    @Element(name="ArrivalDateTime", required=false)
    public String arrivalDateTime;

    @Element(name = "FlightNumber", required = false)
    public String flightNumber;

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    /**
     * Requires a non-null departureDateTime of at least ten characters, or substring throws. Call
     * hasDepartureDateTime first, though that check does not test the length.
     */
    public String getDepartureDate() {
        // Only the date part of the date-time value is used
        return departureDateTime.substring(0, 10);
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    /**
     * Returns null without parsing when the value is null or empty. When DateFormats rejects the
     * value, it logs the error and returns null, so callers never see the exception.
     */
    public Date parseDepartureDate() {
        try {
            return hasDepartureDateTime() ? DateFormats.getDateTimeFormat().parse(departureDateTime) : null;
        }
        catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public boolean hasDepartureDateTime() {
        return !TextUtils.isEmpty(departureDateTime);
    }

}
