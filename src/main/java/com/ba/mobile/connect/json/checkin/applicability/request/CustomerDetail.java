/*
 * One passenger entry of an applicability request: a name plus ticket details.
 */
package com.ba.mobile.connect.json.checkin.applicability.request;

import com.ba.mobile.common.model.bookings.local.TicketDetails;
import com.ba.mobile.connect.json.checkin.PassengerName;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerDetail {

    /**
     * Serialized as customerName.
     */
    @Expose
    @SerializedName("customerName")
    private PassengerName passengerName;

    @Expose
    @SerializedName("ticketDetails")
    private TicketDetails ticketInformation;

    public CustomerDetail(PassengerName passenger, TicketDetails ticketInformation) {
        passengerName = passenger;
        // Copies only the formatted ticket number and the e-ticket flag into a new TicketDetails
        // rather than keeping the caller's object; a null input stays null.
        this.ticketInformation =
                ticketInformation != null ? new TicketDetails(ticketInformation.getFormattedTicketNumber(), ticketInformation.isETicket()) : null;
    }
}
