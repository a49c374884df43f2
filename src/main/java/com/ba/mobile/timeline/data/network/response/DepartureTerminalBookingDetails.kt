/*
 * Gson holder for a departure terminal card's booking details and itinerary.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class DepartureTerminalBookingDetails(
    @SerializedName("itinerary")
    val itinerary: DepartureTerminalItinerary
)
