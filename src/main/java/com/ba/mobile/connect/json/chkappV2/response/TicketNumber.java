/*
 * Gson fills a single ticket number string from the key ticketNumberSingular.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketNumber {

    @SerializedName("ticketNumberSingular")
    @Expose
    private String ticketNumberSingular;
}
