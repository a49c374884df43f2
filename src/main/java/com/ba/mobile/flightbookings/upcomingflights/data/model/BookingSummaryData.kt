/*
 * Gson wrapper for a booking summary's record list. It maps each record to and from
 * BookingRecordData in order, and an empty list stays empty.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.model

import com.google.gson.annotations.SerializedName
import unnamed.BookingSummary

data class BookingSummaryData(
    @SerializedName("bookingRecords")
    val bookingRecords: List<BookingRecordData>
) {
    constructor(bookingSummary: BookingSummary): this(
        bookingSummary.bookingRecords.map { BookingRecordData(it) }
    )

    fun toDomain(): BookingSummary = BookingSummary(bookingRecords.map { it.toDomain() })
}
