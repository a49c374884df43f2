/*
 * Holds the gate card's timeLineCardData object, which carries only the booking details.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class GateInformationCardData(
    @SerializedName(value = "bookingDetails")
    val bookingDetails: GateInformationBookingDetails
)
