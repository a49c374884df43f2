/*
 * Lists departure-terminal segments in JSON order, and the card takes the first key match.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName

data class DepartureTerminalItinerary(
    @SerializedName(value = "flightSegment")
    val flightSegments: List<DepartureTerminalFlightSegmentItem>
)
