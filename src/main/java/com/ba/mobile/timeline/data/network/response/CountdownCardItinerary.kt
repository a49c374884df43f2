/*
 * Ordered flight segments that a countdown card searches by key.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class CountdownCardItinerary(
    @SerializedName("flightSegment")
    val flightSegment: List<CountdownCardFlightSegmentItem>
)
