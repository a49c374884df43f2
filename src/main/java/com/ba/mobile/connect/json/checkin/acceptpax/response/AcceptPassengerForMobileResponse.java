/*
 * Parsed acceptance response holding one AcceptedPassengerDetail per entry of
 * acceptedPassengerDetails.
 */
package com.ba.mobile.connect.json.checkin.acceptpax.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AcceptPassengerForMobileResponse {

    /**
     * Starts empty, so an absent key yields an empty list rather than null.
     */
    @Expose
    @SerializedName("acceptedPassengerDetails")
    private List<AcceptedPassengerDetail> acceptedPassengerDetails = new ArrayList<AcceptedPassengerDetail>();

    public List<AcceptedPassengerDetail> getAcceptedPassengerDetails() {
        return acceptedPassengerDetails;
    }
}
