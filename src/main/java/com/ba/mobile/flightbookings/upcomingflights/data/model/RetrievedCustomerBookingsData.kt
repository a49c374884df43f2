/*
 * Gson form of the retrieved bookings result: a booking summary plus an optional time-to-live. It
 * converts to and from the domain RetrievedCustomerBookings through the summary's own conversions.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.model

import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import unnamed.RetrievedCustomerBookings

/**
 * timeToLive goes through DurationAdapter because Gson has no built-in Duration format; null stays
 * null.
 */
data class RetrievedCustomerBookingsData(
    @SerializedName("bookingSummary")
    val bookingSummary: BookingSummaryData,
    @JsonAdapter(DurationAdapter::class)
    @SerializedName("timeToLive")
    val timeToLive: Duration?
) {
    /**
     * The domain object's duration property becomes timeToLive here.
     */
    constructor(retrievedCustomerBookings: RetrievedCustomerBookings) : this(
        BookingSummaryData(retrievedCustomerBookings.bookingSummary),
        retrievedCustomerBookings.duration
    )

    fun toDomain(): RetrievedCustomerBookings =
        RetrievedCustomerBookings(bookingSummary.toDomain(), timeToLive)
}
