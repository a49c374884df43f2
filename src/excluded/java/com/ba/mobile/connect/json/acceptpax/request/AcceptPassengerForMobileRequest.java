/*
 * Builds the JSON body of an accept-passenger request from a booking reference, a flight segment,
 * a signature string and a list of passenger DCS records. Gson writes each field under its
 * SerializedName key. Values are set only through the constructor and there are no getters, so the
 * object is built once and then handed to a serializer.
 */
package com.ba.mobile.connect.json.acceptpax.request;

import com.ba.mobile.connect.json.BookingFlightSegment;
import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.PassengerDCSInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AcceptPassengerForMobileRequest {

    @SerializedName("bookingReference")
    @Expose
    private BookingReference bookingReference;

    @SerializedName("flightSegment")
    @Expose
    private BookingFlightSegment flightSegment;

    @SerializedName("digitalSignature")
    @Expose
    private String digitalSignature;

    @SerializedName("passengerDCSRecord")
    @Expose
    private List<PassengerDCSInformation> passengerDCSRecord = new ArrayList<PassengerDCSInformation>();

    //constructor
    public AcceptPassengerForMobileRequest(BookingReference bookingReference, BookingFlightSegment flightSegment,
                                           String digitalSignature, List<PassengerDCSInformation> passengerDCSRecord) {
        this.bookingReference = bookingReference;
        this.flightSegment = flightSegment;
        this.digitalSignature = digitalSignature;
        // The caller's list is stored as given rather than copied into the default empty list. A
        // null argument therefore leaves the field null, not empty.
        this.passengerDCSRecord = passengerDCSRecord;
    }
}
