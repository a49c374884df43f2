package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.BookingSummary
import unnamed.DateParser

data class BookingSummaryResponse(
    @SerializedName("bookingRecords")
    val bookingRecords: List<BookingRecordsResponse>
) {
    /**
     * One parser instance is shared by every record, and the records keep their order.
     */
    fun toDomain(dateHelperFacade: DateParser): BookingSummary = BookingSummary(
        bookingRecords.map { it.toDomain(dateHelperFacade) },
    )
}
