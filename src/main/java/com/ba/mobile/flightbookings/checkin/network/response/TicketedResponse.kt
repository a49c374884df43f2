/*
 * Holds an integer amount and its units string, both parsed from JSON and both private.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class TicketedResponse(
    @SerializedName("amount")
    private val amount: Int,
    @SerializedName("units")
    private val units: String
)
