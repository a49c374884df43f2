/*
 * Holds one ticket number string from JSON, and toTicketNumber passes that string straight into a
 * new TicketNumber.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TicketNumber

data class TicketNumberResponse(
    @SerializedName("ticketNumberSingular")
    private val ticketNumberSingular: String
) {
    fun toTicketNumber() =
        TicketNumber(
            ticketNumberSingular
        )
}
