/*
 * Holds the segments in JSON order, and GateInformationCardResponse uses the first key match.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class GateInformationItinerary(
    @SerializedName(value = "flightSegment")
    val flightSegments: List<GateInformationFlightSegmentItem>
)
