/*
 * Wraps the `flightSegments` list and maps each segment to its domain form, keeping the list
 * order.
 */
package com.ba.mobile.retrieveorder.data.network.response

import unnamed.Itinerary

import com.google.gson.annotations.SerializedName

data class ItineraryResponse(
    @SerializedName("flightSegments")
    private val flightSegments: List<FlightSegmentResponse>
) {
    fun toDomain() = Itinerary(flightSegments = flightSegments.map { it.toDomain() })
}
