/*
 * Gson model holding a countdown card's booking itinerary.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class CountdownCardBookingDetails(
    @SerializedName("itinerary") val itinerary: CountdownCardItinerary,
)
