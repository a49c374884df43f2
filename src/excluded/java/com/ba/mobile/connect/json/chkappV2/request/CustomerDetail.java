/*
 * Request element that pairs a passenger's name with ticket details. Gson writes them under
 * customerName and ticketDetails, keys that differ from the Java field names.
 */
package com.ba.mobile.connect.json.chkappV2.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.PassengerName;

public class CustomerDetail {

    @SerializedName("customerName")
    @Expose
    private PassengerName passengerName;

    @SerializedName("ticketDetails")
    @Expose
    private TicketDetails ticketInformation;

    //constructor
    public CustomerDetail(PassengerName passengerName, TicketDetails ticketInformation){
        this.passengerName = passengerName;
        this.ticketInformation = ticketInformation;
    }
}
