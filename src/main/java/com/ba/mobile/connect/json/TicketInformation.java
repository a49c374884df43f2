/*
 * Holds a structured ticket number and an eticket string, filled by Gson from the JSON keys of the
 * same names.
 */
package com.ba.mobile.connect.json;

import com.ba.mobile.connect.json.chkappV2.response.TicketNumber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketInformation {
    @Expose
    @SerializedName("ticketNumber")
    private TicketNumber ticketNumber;

    @Expose
    @SerializedName("eticket")
    private String eticket;
}
