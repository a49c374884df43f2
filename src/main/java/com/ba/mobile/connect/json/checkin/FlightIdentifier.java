/*
 * Pairs a carrier code with a flight number for BookingFlightSegment; both are fixed by the
 * constructor and written under matching JSON keys.
 */
package com.ba.mobile.connect.json.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightIdentifier {

    @Expose
    @SerializedName("carrierCode")
    private String carrierCode;

    @Expose
    @SerializedName("flightNumber")
    private String flightNumber;

    public FlightIdentifier(String carrierCode, String flightNumber) {
        this.carrierCode = carrierCode;
        this.flightNumber = flightNumber;
    }
}
