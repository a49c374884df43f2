/*
 * Identifies a flight by carrier code, flight number and suffix; BookingFlightSegmentKey1 holds
 * one as its flight identifier.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "FlightKey2", strict = false)
@SuppressWarnings("ALL")
public class FlightKey2 {

    @Element(name = "CarrierCode", required = false)
    public String carrierCode;
    @Element(name = "FlightNumber", required = false)
    public String flightNumber;
    @Element(name = "Suffix", required = false)
    public String suffix;

}
