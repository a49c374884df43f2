/*
 * Gson model of a baggage allowance within the check-in applicability reply, holding a ticketed
 * part and a total part. OnlineCheckInApplicabilityResponse reads the quantity from totalResponse,
 * while ticketedResponse is private and is used only in equality, hashing and printing.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

class BaggageAllowanceResponse(
    @SerializedName("ticketed")
    private val ticketedResponse: TicketedResponse,
    @SerializedName("total")
    val totalResponse: TotalResponse,
) {
    override fun equals(other: Any?) =
        this === other || other is BaggageAllowanceResponse &&
                ticketedResponse == other.ticketedResponse &&
                totalResponse == other.totalResponse

    override fun hashCode(): Int {
        var result = ticketedResponse.hashCode()
        result = 31 * result + totalResponse.hashCode()
        return result
    }

    override fun toString() = "BaggageAllowanceResponse(" +
            "ticketedResponse=$ticketedResponse, totalResponse=$totalResponse)"
}
