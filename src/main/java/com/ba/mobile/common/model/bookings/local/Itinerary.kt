/*
 * Ordered list of flight segments that Gson reads under flightSegments or a; equality and hash use
 * the list, so itineraries match when their segments match in order.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

class Itinerary(
    @SerializedName(value = "flightSegments", alternate = ["a"])
    var flightSegments: MutableList<FlightSegment>? = arrayListOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Itinerary) return false

        if (flightSegments != other.flightSegments) return false

        return true
    }

    override fun hashCode(): Int {
        return flightSegments?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Itinerary(flightSegments=$flightSegments)"
    }
}
