/*
 * Identifies one flight by carrier code, carrier name and flight number, each filled from an
 * optional element. FlightSegment uses it for both the marketed and the operated flight, reading
 * it through these getters or the carrierCode field directly.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Describes an individual flight.
 */
@Root(name = "FlightKey9", strict = false)
public class FlightKey9 {
    @Element(name = "FlightNumber", required = false)
    protected String flightNumber;
    @Element(name = "CarrierCode", required = false)
    protected String carrierCode;
    @Element(name = "CarrierName", required = false)
    protected String carrierName;

    public String getCarrierCode() {
        return carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

}
