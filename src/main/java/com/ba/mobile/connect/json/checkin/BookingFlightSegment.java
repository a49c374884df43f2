/*
 * Holds one flight leg as a Gson-mapped object: the flight identifier, the boarding and
 * disembarking airport codes, the boarding time and the booking status. Every value is set once by
 * the constructor and there are no getters, and the check-in requests and
 * FlightApplicabilityDetails embed it under their own keys.
 */
package com.ba.mobile.connect.json.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingFlightSegment {

    @Expose
    @SerializedName("flightIdentifier")
    private FlightIdentifier flightIdentifier;

    @Expose
    @SerializedName("boardingAirportCode")
    private String boardingAirportCode;

    /**
     * Kept as a string and passed through without parsing.
     */
    @Expose
    @SerializedName("boardingDateTime")
    private String boardingDateTime;

    @Expose
    @SerializedName("disembarkingAirportCode")
    private String disembarkingAirportCode;

    @Expose
    @SerializedName("bookingStatusCode")
    private String bookingStatusCode;

    public BookingFlightSegment(FlightIdentifier flightIdentifier, String boardingAirportCode, String boardingDateTime,
            String disembarkingAirportCode, String bookingStatusCode) {
        this.flightIdentifier = flightIdentifier;
        this.boardingAirportCode = boardingAirportCode;
        this.boardingDateTime = boardingDateTime;
        this.disembarkingAirportCode = disembarkingAirportCode;
        this.bookingStatusCode = bookingStatusCode;
    }
}
