/*
 * Holds one calendar day, with its date read through LocalDateAdapter and nullable cheapest
 * segment and journey prices.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.util.Currency
import unnamed.CalendarEntry

data class CalendarEntryResponse(
    @SerializedName("date")
    @JsonAdapter(LocalDateAdapter::class)
    private val date: LocalDate,
    @SerializedName("cheapestSegmentPrice")
    private val cheapestSegmentPrice: Double?,
    @SerializedName("cheapestJourneyPrice")
    private val cheapestJourneyPrice: Double?,
) {
    /**
     * The entry holds no currency of its own, so the caller supplies one, normally shared by every
     * entry it maps. Null prices pass through unchanged, so a day without a price stays null
     * rather than becoming zero.
     */
    fun toDomain(currency: Currency): CalendarEntry =
        CalendarEntry(currency, date, cheapestSegmentPrice, cheapestJourneyPrice)
}
