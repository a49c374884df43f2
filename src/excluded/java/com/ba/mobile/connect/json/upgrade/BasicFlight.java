/*
 * Serializable holder for one flight leg's airports, times and carrier identities, filled field by
 * field through its setters; the marketing and operating flights are each a FlightKey pair of
 * carrier code and number.
 */
package com.ba.mobile.connect.json.upgrade;

import java.io.Serializable;

public class BasicFlight implements Serializable {
    public String arrivalAirport;
    /**
     * Date-times are kept as plain strings, unparsed, in whatever form the setter receives.
     */
    public String arrivalDateTime;
    public String departureAirport;
    public String departureDateTime;
    public FlightKey marketingFlight;
    public String operatingCarrierCode;
    public FlightKey operatingFlight;

    public void setArrivalAirport(String str) {
        this.arrivalAirport = str;
    }

    public void setArrivalDateTime(String str) {
        this.arrivalDateTime = str;
    }

    public void setDepartureAirport(String str) {
        this.departureAirport = str;
    }

    public void setDepartureDateTime(String str) {
        this.departureDateTime = str;
    }

    public void setMarketingFlight(FlightKey flightKey) {
        this.marketingFlight = flightKey;
    }

    public void setOperatingCarrierCode(String str) {
        this.operatingCarrierCode = str;
    }

    public void setOperatingFlight(FlightKey flightKey) {
        this.operatingFlight = flightKey;
    }
}
