/*
 * Identifies a flight by carrier, number and suffix, together with departure and arrival dates,
 * times and airport codes.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FlightKey7", strict = false)
@SuppressWarnings("ALL")
public class FlightKey7 {

    @Element(name = "CarrierCode", required = false)
    public String carrierCode;
    @Element(name = "FlightNumber", required = false)
    public String flightNumber;
    @Element(name = "FlightNumberSuffix", required = false)
    public String flightNumberSuffix;
    /**
     * Dates and times arrive as separate raw strings, so combining them into a single moment is
     * left to callers; any of them may be null.
     */
    @Element(name = "DepartureDate", required = false)
    public String departureDate;
    @Element(name = "ArrivalDate", required = false)
    public String arrivalDate;
    @Element(name = "DepartureTime", required = false)
    public String departureTime;
    @Element(name = "ArrivalTime", required = false)
    public String arrivalTime;
    @Element(name = "DepartureAirportCode", required = false)
    public String departureAirportCode;
    @Element(name = "ArrivalAirportCode", required = false)
    public String arrivalAirportCode;

}
