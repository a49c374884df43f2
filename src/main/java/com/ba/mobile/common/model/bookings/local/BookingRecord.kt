package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName
import unnamed.ComparisonUtils

/**
 * The class defines information of a booking.
 */
data class BookingRecord(
        @SerializedName(alternate = ["a"], value = "bookingReference") var bookingReference: BookingReference? = null,
        @SerializedName(alternate = ["b"], value = "mobilePassenger") var mobilePassenger: PassengerForMobileCheckIn? = null,
        @SerializedName(alternate = ["c"], value = "itinerary") var itinerary: Itinerary? = null,
        @SerializedName(alternate = ["d"], value = "customerRole") var customerRole: List<CustomerRole>? = ArrayList(),
        @SerializedName("isBookingDisrupted") var isBookingDisrupted: Boolean = false,
        @SerializedName(alternate = ["e"], value = "isGroupBooking") var isGroupBooking: Boolean = false,
        @SerializedName(alternate = ["f"], value = "webEncryptionCodeParameter") var webEncryptionCodeParameter: String? = null,
) {
    /**
     * The first segment of the itinerary's flight segments sorted in descending order.
     */
    val firstFlightSegment: FlightSegment?
        get() {
            // Arguments are passed as (second, first), reversing ComparisonUtils.compare order, so
            // element 0 holds the latest arrivalLocalDate.
            val sortedFlights = itinerary?.flightSegments?.sortedWith(Comparator<FlightSegment> { first, second -> ComparisonUtils.compare(second.arrivalLocalDate, first.arrivalLocalDate) })
            // A null itinerary, null flightSegments or an empty segment list yields null.
            return sortedFlights?.firstOrNull()
        }
}
