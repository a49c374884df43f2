/*
 * Holds the ticket number and e-ticket flag, which are copied field by field into the domain
 * TicketDetails.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.google.gson.annotations.SerializedName

data class TicketResponse(
    @SerializedName("ticketNumber") val ticketNumber: String,
    @SerializedName("eTicket") val eTicket: Boolean
)
