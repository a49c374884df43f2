/*
 * Gson-mapped booking as sent by the server, converted by toBookingRecord into the BookingRecord
 * domain type by handing each nested part to its own mapper.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BookingRecord

data class BookingRecordResponse(
    @SerializedName("bookingReference")
    private val bookingReference: BookingReferenceResponse,
    @SerializedName("passenger")
    private val passenger: List<PassengerResponse>,
    @SerializedName("itinerary")
    private val itinerary: ItineraryResponse,
    @SerializedName("mmbCode")
    private val mmbCode: String?,
    @SerializedName("knownGroup")
    private val knownGroup: Boolean,
    @SerializedName("isBookingDisrupted")
    private val isBookingDisrupted: Boolean = false
) {
    fun toBookingRecord() = BookingRecord(
        bookingReference.toBookingReference(),
        passenger.map { it.toDomain() },
        itinerary.toDomain(),
        mmbCode,
        knownGroup,
        isBookingDisrupted
    )
}
