/*
 * Builds the JSON body of a check-in applicability request from the booking reference, the flight
 * segment, the passengers and two request flags. All values come through the constructor and
 * nothing is read back, so the object exists only to be serialized.
 */
package com.ba.mobile.connect.json.chkappV2.request;

import com.ba.mobile.connect.json.BookingFlightSegment;
import com.ba.mobile.connect.json.BookingReference;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnlineCheckinApplicabilityRequest {

    @SerializedName("bookingReference")
    @Expose
    private BookingReference bookingReference;

    @SerializedName("flightSegment")
    @Expose
    private BookingFlightSegment flightSegment;

    /**
     * On the wire the key is "passenger" even though the field holds a list of CustomerDetail.
     * Anyone reading the JSON should look for that singular key.
     */
    @SerializedName("passenger")
    @Expose
    private List<CustomerDetail> customerDetails = new ArrayList<>();

    @SerializedName("expressCheckinRequested")
    @Expose
    private boolean expressCheckinRequested;

    @SerializedName("eligibilityRequested")
    @Expose
    private boolean eligibilityRequested;

    /**
     * The parameter order (customers, segment, booking, express flag, eligibility flag) differs
     * from the field order. Callers must match this order, because swapping the two booleans still
     * compiles.
     */
    public OnlineCheckinApplicabilityRequest(List<CustomerDetail> customerDetails,
                                             BookingFlightSegment flightSegment,
                                             BookingReference bookingReference,
                                             boolean expressCheckinRequested,
                                             boolean eligibilityRequested) {
        // The list is stored as passed, not copied. A null argument replaces the empty default
        // with null.
        this.customerDetails = customerDetails;
        this.flightSegment = flightSegment;
        this.bookingReference = bookingReference;
        this.expressCheckinRequested = expressCheckinRequested;
        this.eligibilityRequested = eligibilityRequested;
    }
}
