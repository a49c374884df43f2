/*
 * Gson maps one passenger's entry in an accept reply onto this record: reference, name,
 * documentation indicator, acceptance flag, ticket, seat and bag references. Only the
 * documentation indicator is readable from outside, and it is turned into a status enum when asked
 * for.
 */
package com.ba.mobile.connect.json.acceptpax.response;

import com.ba.mobile.connect.json.GenericSeatReference;
import com.ba.mobile.connect.json.TicketInformation;
import com.ba.mobile.enums.TimaticStatusEnum;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.PassengerName;

public class AcceptedPassengerDetail {

    @SerializedName("uniquePassengerReference")
    @Expose
    private String uniquePassengerReference;

    @SerializedName("passengerName")
    @Expose
    private PassengerName passengerName;

    @SerializedName("sufficientDocumentationIndicator")
    @Expose
    private String sufficientDocumentationIndicator;

    @SerializedName("passengerAccepted")
    @Expose
    private boolean passengerAccepted;

    @SerializedName("ticketInformation")
    @Expose
    private TicketInformation ticketInformation;

    @SerializedName("seatReference")
    @Expose
    private GenericSeatReference seatReference;

    @SerializedName("baggageReference")
    @Expose
    private List<String> baggageReference = new ArrayList<String>();

    /**
     * Converts the raw indicator string on every call rather than caching it. A null or unmatched
     * indicator gets whatever TimaticStatusEnum.fromValue does for such input.
     */
    public TimaticStatusEnum getTimaticStatus() {
        return TimaticStatusEnum.fromValue(sufficientDocumentationIndicator);
    }
}
