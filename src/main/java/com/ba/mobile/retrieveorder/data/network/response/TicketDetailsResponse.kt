/*
 * Holds one ticket's number and e-ticket flag as read by Gson, and maps them one to one into the
 * domain TicketDetails.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import com.ba.mobile.bookings.domain.TicketDetails

class TicketDetailsResponse(
    @SerializedName("ticketNumber")
    private val ticketNumber: String,
    @SerializedName("eticket")
    private val eTicket: Boolean
) {
    /**
     * The all-lower-case JSON key eticket fills the eTicket field, and both values pass to
     * TicketDetails in constructor order, with the number first.
     */
    fun toDomain(): TicketDetails = TicketDetails(ticketNumber, eTicket)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketDetailsResponse) return false

        if (ticketNumber != other.ticketNumber) return false
        if (eTicket != other.eTicket) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal number and flag give equal hashes, as equals requires.
        var result = ticketNumber.hashCode()
        result = 31 * result + eTicket.hashCode()
        return result
    }

    override fun toString(): String {
        return "TicketDetailsResponse(ticketNumber=$ticketNumber, eTicket=$eTicket)"
    }
}
