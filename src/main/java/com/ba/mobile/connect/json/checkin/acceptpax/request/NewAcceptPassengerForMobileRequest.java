/*
 * Builds an acceptance request for the new check-in flow: it adds a journey id and a passenger
 * flight id to the booking reference, segment and signature, and carries one PassengerRecord
 * instead of a list of PassengerDCSInformation.
 */
package com.ba.mobile.connect.json.checkin.acceptpax.request;

import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewAcceptPassengerForMobileRequest {

    @Expose
    @SerializedName("bookingReference")
    private BookingReference bookingReference;

    @Expose
    @SerializedName("flightSegment")
    private BookingFlightSegment flightSegment;

    @Expose
    @SerializedName("digitalSignature")
    private String digitalSignature;

    /**
     * A boxed Boolean that the constructor always sets to true, so every instance sends the flag
     * as true.
     */
    @Expose
    @SerializedName("isNewCheckInFlowEnabled")
    private Boolean isNewCheckInFlowEnabled;

    @Expose
    @SerializedName("journeyId")
    private String journeyId;

    @Expose
    @SerializedName("passengerFlightId")
    private String passengerFlightId;

    @Expose
    @SerializedName("passengerRecord")
    private PassengerRecord passengerRecord;

    /**
     * Takes no flag argument; every other value is stored as given.
     */
    public NewAcceptPassengerForMobileRequest(BookingReference bookingReference, BookingFlightSegment flightSegment,
                                              String digitalSignature, String journeyId, String passengerFlightId, PassengerRecord passengerRecord) {
        this.bookingReference = bookingReference;
        this.flightSegment = flightSegment;
        this.digitalSignature = digitalSignature;
        this.isNewCheckInFlowEnabled = true;
        this.journeyId = journeyId;
        this.passengerFlightId = passengerFlightId;
        this.passengerRecord = passengerRecord;
    }
}
