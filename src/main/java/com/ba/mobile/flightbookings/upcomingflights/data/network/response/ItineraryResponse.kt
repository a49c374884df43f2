/*
 * Converts a parsed itinerary into the domain Itinerary by mapping each flight segment in order.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.bookings.local.Itinerary
import com.google.gson.annotations.SerializedName
import unnamed.DateParser

data class ItineraryResponse(
    @SerializedName("flightSegment") private val flightSegment: List<FlightSegmentResponse>
) {
    /**
     * The segments are collected into a mutable list. An empty segment list gives an empty
     * itinerary.
     */
    fun toItinerary(dateHelperFacade: DateParser): Itinerary =
        Itinerary(flightSegments = flightSegment.map { it.toFlightSegment(dateHelperFacade) }.toMutableList())
}
