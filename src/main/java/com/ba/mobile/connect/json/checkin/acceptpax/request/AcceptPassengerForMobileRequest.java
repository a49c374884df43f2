/*
 * Builds the body of a passenger acceptance request: a booking reference, a flight segment, a
 * digital signature and a list of PassengerDCSInformation records, all fixed by the one
 * constructor. NewAcceptPassengerForMobileRequest carries the same first three values but a single
 * passenger record.
 */
package com.ba.mobile.connect.json.checkin.acceptpax.request;

import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.ba.mobile.connect.json.checkin.applicability.response.PassengerDCSInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AcceptPassengerForMobileRequest {

    @Expose
    @SerializedName("bookingReference")
    private BookingReference bookingReference;

    @Expose
    @SerializedName("flightSegment")
    private BookingFlightSegment flightSegment;

    @Expose
    @SerializedName("digitalSignature")
    private String digitalSignature;

    @Expose
    @SerializedName("passengerDCSRecord")
    private List<PassengerDCSInformation> passengerDCSRecord = new ArrayList<PassengerDCSInformation>();

    public AcceptPassengerForMobileRequest(BookingReference bookingReference, BookingFlightSegment flightSegment,
            String digitalSignature, List<PassengerDCSInformation> passengerDCSRecord) {
        this.bookingReference = bookingReference;
        this.flightSegment = flightSegment;
        this.digitalSignature = digitalSignature;
        // This replaces the empty list from the field initializer, so passing null leaves the
        // field null rather than empty.
        this.passengerDCSRecord = passengerDCSRecord;
    }
}
