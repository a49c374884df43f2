/*
 * Maps a FlightDetails XML element, with unknown children ignored, to the departure airport code,
 * departure date-time and flight number, each of which may be absent.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FlightDetails", strict = false)
public class FlightDetails {
    @Element(name = "DepartureAirportCode", required = false)
    protected String depAirportCode;

    @Element(name = "DepartureDateTime", required = false)
    protected String departureDateTime;

    @Element(name = "FlightNumber", required = false)
    protected String flightNumber;


    public String getDepAirportCode() {
        return depAirportCode;
    }

    public String getDepartureDate() {
        // Keeps only the first ten characters of the date-time, so a null value or one shorter
        // than ten characters throws here.
        return departureDateTime.substring(0, 10);
    }

    public String getFlightNumber() {
        return flightNumber;
    }
}
