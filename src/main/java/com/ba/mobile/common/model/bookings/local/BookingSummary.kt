package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

/**
 * The class defines booking summary details: the booking records and whether sensitive data is encrypted.
 */
data class BookingSummary(
        @SerializedName(alternate = ["a"], value = "bookingRecords") var bookingRecords: ArrayList<BookingRecord> = ArrayList(),
        @SerializedName(alternate = ["b"], value = "isSensitiveDataEncrypted") var isSensitiveDataEncrypted: Boolean = false
) {
    fun getBookingCount(): Int = bookingRecords.size

    /** The airport code of the first booking's final arrival, or null without one. */
    fun getDestinationId(): String? = bookingRecords.firstOrNull()
        ?.takeIf { it.itinerary?.flightSegments?.isNotEmpty() == true }
        ?.firstFlightSegment?.arrivalAirport?.airportCode
}
