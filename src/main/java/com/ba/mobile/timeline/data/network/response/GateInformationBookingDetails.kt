/*
 * Links the gate card's data to its itinerary of flight segments.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class GateInformationBookingDetails(
    @SerializedName(value = "itinerary")
    val itinerary: GateInformationItinerary
)
