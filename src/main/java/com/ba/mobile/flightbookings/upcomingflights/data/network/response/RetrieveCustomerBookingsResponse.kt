/*
 * Maps the top-level bookings response into RetrievedCustomerBookings, converting the summary with
 * the date parser and the time-to-live into a Duration.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.google.gson.annotations.SerializedName
import java.time.Duration
import unnamed.DateParser
import unnamed.RetrievedCustomerBookings

data class RetrieveCustomerBookingsResponse(
    @SerializedName("bookingSummary") private val bookingSummary: BookingSummaryResponse,
    @SerializedName("timetoLive") private val timeToLive: Long?
) {

    /**
     * timetoLive is read as minutes, so a value of 30 gives a 30-minute Duration. When the value
     * is missing, duration is null.
     */
    fun toCustomerBookings(dateHelperFacade: DateParser) : RetrievedCustomerBookings {
        return RetrievedCustomerBookings(
            bookingSummary = bookingSummary.toDomain(dateHelperFacade),
            duration = timeToLive?.let { Duration.ofMinutes(it) }
        )
    }
}
