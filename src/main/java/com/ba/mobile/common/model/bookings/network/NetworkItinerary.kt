/*
 * Collects an itinerary's flight segments. With inline = true, the FlightSegment elements are read
 * as repeated children directly under Itinerary, with no wrapper element.
 */
package com.ba.mobile.common.model.bookings.network

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Itinerary", strict = false)
data class NetworkItinerary(
    @field:ElementList(name = "FlightSegment", inline = true, required = false)
    var flightSegments: MutableList<NetworkFlightSegment>? = mutableListOf()
)
