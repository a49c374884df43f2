/*
 * One passenger's entry in a check-in applicability reply, pairing DCS information with a baggage
 * allowance. Gson fills both fields, and they are read through getters only.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.ba.mobile.connect.json.PassengerDCSInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerApplicabilityDetail {

    @SerializedName("passengerDCSInformation")
    @Expose
    private PassengerDCSInformation passengerDCSInformation;

    @SerializedName("baggageAllowance")
    @Expose
    private BaggageAllowance baggageAllowance;

    public PassengerDCSInformation getPassengerDCSInformation() {
        return passengerDCSInformation;
    }

    public BaggageAllowance getBaggageAllowance() {
        return baggageAllowance;
    }
}
