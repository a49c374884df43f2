/*
 * Links one ticket number to the list of segment ids it covers, as read by Gson, and converts both
 * unchanged into the domain TicketNumber.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TicketNumber

class TicketNumberResponse(
    @SerializedName("ticketNumber")
    private val ticketNumber: String,
    @SerializedName("segmentIdList")
    private val segmentIdList: List<String>
) {
    fun toDomain(): TicketNumber = TicketNumber(ticketNumber, segmentIdList)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketNumberResponse) return false

        if (ticketNumber != other.ticketNumber) return false
        // Lists compare by element and order, so the same ids in a different order make two
        // responses unequal.
        if (segmentIdList != other.segmentIdList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ticketNumber.hashCode()
        result = 31 * result + segmentIdList.hashCode()
        return result
    }

    override fun toString(): String {
        return "TicketNumberResponse(ticketNumber=$ticketNumber, segmentIdList=$segmentIdList)"
    }
}
