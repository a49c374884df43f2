/*
 * Holds a ticket number and an e-ticket flag parsed from JSON. toTicketInformation builds a
 * TicketInformation from them, and TicketNumberResponse converts the number.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TicketInformation

data class TicketInformationResponse(
    @SerializedName("ticketNumber")
    private val ticketNumber: TicketNumberResponse,
    @SerializedName("eticket")
    private val eticket: Boolean
) {
    fun toTicketInformation() =
        TicketInformation(
            ticketNumber.toTicketNumber(), eticket
        )
}
