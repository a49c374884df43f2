/*
 * Builds the body of a check-in applicability request: the passengers as CustomerDetail entries,
 * the flight segment, the booking reference and five request flags. Every value is fixed by the
 * single constructor and there are no accessors, so the object serves only to be written out by
 * Gson.
 */
package com.ba.mobile.connect.json.checkin.applicability.request;

import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnlineCheckinApplicabilityRequest {

    /**
     * Sent under the key passenger; the constructor replaces this empty list with the caller's
     * list, even a null one.
     */
    @Expose
    @SerializedName("passenger")
    private List<CustomerDetail> customerDetails = new ArrayList<>();

    @Expose
    @SerializedName("flightSegment")
    private BookingFlightSegment flightSegment;

    @Expose
    @SerializedName("bookingReference")
    private BookingReference bookingReference;

    /**
     * These flags are primitives, so each one is always written, and false is sent explicitly
     * rather than omitted.
     */
    @Expose
    @SerializedName("expressCheckinRequested")
    private boolean expressCheckinRequested;

    @Expose
    @SerializedName("eligibilityRequested")
    private boolean eligibilityRequested;

    @Expose
    @SerializedName("travelDocumentCheckRequested")
    private boolean travelDocumentCheckRequested;

    @Expose
    @SerializedName("ignoreCache")
    private boolean ignoreCache;

    @Expose
    @SerializedName("isNewCheckInFlowEnabled")
    private boolean isNewCheckInFlowEnabled;

    /**
     * The five booleans follow the field order, so swapping two arguments still compiles but sends
     * the wrong flags.
     */
    public OnlineCheckinApplicabilityRequest(List<CustomerDetail> customerDetails, BookingFlightSegment flightSegment,
            BookingReference bookingReference, boolean expressCheckinRequested, boolean eligibilityRequested,
            boolean travelDocumentCheckRequested, boolean ignoreCache, boolean isNewCheckInFlowEnabled) {
        this.customerDetails = customerDetails;
        this.flightSegment = flightSegment;
        this.bookingReference = bookingReference;
        this.expressCheckinRequested = expressCheckinRequested;
        this.eligibilityRequested = eligibilityRequested;
        this.travelDocumentCheckRequested = travelDocumentCheckRequested;
        this.ignoreCache = ignoreCache;
        this.isNewCheckInFlowEnabled = isNewCheckInFlowEnabled;
    }
}
