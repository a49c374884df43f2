/*
 * Pairs one passenger's DCS record with a baggage allowance; only the DCS record is readable, and
 * CheckApplicabilityForMobileCheckinResponse reads it from the first entry.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerApplicabilityDetail {

    @Expose
    @SerializedName("passengerDCSInformation")
    private PassengerDCSInformation passengerDCSInformation;

    @Expose
    @SerializedName("baggageAllowance")
    private BaggageAllowance baggageAllowance;

    public PassengerDCSInformation getPassengerDCSInformation() {
        return passengerDCSInformation;
    }
}
