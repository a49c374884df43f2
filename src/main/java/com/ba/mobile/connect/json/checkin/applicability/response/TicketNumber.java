/*
 * Wraps a single ticket number string under ticketNumberSingular so TicketInformation can send it;
 * it has a setter and no getter.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketNumber {

    @Expose
    @SerializedName("ticketNumberSingular")
    private String ticketNumberSingular;

    public void setTicketNumberSingular(String ticketNumberSingular) {
        this.ticketNumberSingular = ticketNumberSingular;
    }
}
