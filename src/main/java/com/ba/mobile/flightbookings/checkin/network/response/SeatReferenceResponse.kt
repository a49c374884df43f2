/*
 * Wraps the optional seat locator that sits under a passenger's seat reference.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class SeatReferenceResponse(
    @SerializedName("seatLocator")
    val seatLocatorResponse: SeatLocatorResponse?
)
