/*
 * Gson fills this as the target for an accept-passenger reply, which carries one list of accepted
 * passenger details under the key acceptedPassengerDetails.
 */
package com.ba.mobile.connect.json.acceptpax.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AcceptPassengerForMobileResponse {

    @SerializedName("acceptedPassengerDetails")
    @Expose
    private List<AcceptedPassengerDetail> acceptedPassengerDetails = new ArrayList<AcceptedPassengerDetail>();

    /**
     * Returns the live list held by this object, so changes a caller makes to it are seen by later
     * callers.
     */
    public List<AcceptedPassengerDetail> getAcceptedPassengerDetails() {
        return acceptedPassengerDetails;
    }
}
