/*
 * Card data for the departure terminal card, read from bookingDetails.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class DepartureTerminalCardData(
    @SerializedName("bookingDetails")
    val bookingDetails: DepartureTerminalBookingDetails
)
