/*
 * Holds a seat's row and position as text. Either one may be null when absent.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class SeatLocatorResponse(
    @SerializedName("seatRowNumber")
    val seatRowNumber: String?,
    @SerializedName("position")
    val position: String?
)
