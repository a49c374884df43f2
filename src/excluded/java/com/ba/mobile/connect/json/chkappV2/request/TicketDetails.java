/*
 * Holds one ticket's number and an e-ticket flag for a check-in applicability request.
 */
package com.ba.mobile.connect.json.chkappV2.request;

import com.ba.mobile.connect.messagefactory.RequestHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketDetails {

    @SerializedName("ticketNumber")
    @Expose
    private String ticketNumber;

    @SerializedName("eticket")
    @Expose
    private boolean eticket;

    //constructor
    public TicketDetails(String ticketNumber, boolean eticket) {
        // The number is passed through RequestHelper.sanitize before it is stored. The serialized
        // value is the sanitized one, not the raw input.
        this.ticketNumber = RequestHelper.sanitize(ticketNumber);
        this.eticket = eticket;
    }

}
