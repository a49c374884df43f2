package com.ba.mobile.righttofly.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName

data class FlightDetailsResponse(
    @SerializedName("bookingFlightSegment") val bookingFlightSegmentResponse: List<BookingFlightSegmentResponse>?,
    @SerializedName("tripDestination") val tripDestination: AirportCode
) {

    override fun toString(): String {
        return "FlightDetailsResponse(" +
                "bookingFlightSegmentResponse=$bookingFlightSegmentResponse, " +
                "tripDestination=$tripDestination)"
    }

    override fun hashCode(): Int {
        // The list is nullable, so this is Kotlin's nullable hashCode, which yields 0 when no
        // segments were sent.
        var result = bookingFlightSegmentResponse.hashCode()
        result = 31 * result + tripDestination.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightDetailsResponse) return false

        // List equality compares the segments in order, element by element, and two null lists
        // count as equal.
        if (bookingFlightSegmentResponse != other.bookingFlightSegmentResponse) return false
        if (tripDestination != other.tripDestination) return false

        return true
    }
}
