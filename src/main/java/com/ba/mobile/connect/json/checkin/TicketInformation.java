/*
 * Holds an e-ticket value and a TicketNumber for the check-in JSON; it has setters only, so a
 * caller fills it before it is written out.
 */
package com.ba.mobile.connect.json.checkin;

import com.ba.mobile.connect.json.checkin.applicability.response.TicketNumber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketInformation {

    @Expose
    @SerializedName("eticket")
    private String eticket;

    @Expose
    @SerializedName("ticketNumber")
    private TicketNumber ticketNumber;

    public void setEticket(String eticket) {
        this.eticket = eticket;
    }

    public void setTicketNumber(TicketNumber ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
