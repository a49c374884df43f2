/*
 * Turns a countdown timeline card response into a view state for one flight segment. Gson fills
 * the validity flag, the priority, the card data, and the expiry instant through
 * TimeToExpiryAdapter. createViewState finds the segment whose flightSegmentKey equals the given
 * key. It builds a CancelledCard when that segment's departure status is cancelled and a
 * CountdownCard otherwise, and both carry timeToExpiry.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.timeline.data.network.TimeToExpiryAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Instant
import unnamed.CancelledCard
import unnamed.CountdownCard
import unnamed.DurationFormatter
import unnamed.TimeProvider
import unnamed.TimelineCard

data class CountdownCardResponse(
    @SerializedName("isCardValid")
    val isCardValid: Boolean = false,

    @SerializedName("timeLineCardPriority")
    val timelineCardPriority: Int = 0,

    @JsonAdapter(TimeToExpiryAdapter::class)
    @SerializedName("timeToExpiry")
    val timeToExpiry: Instant,

    @SerializedName("timeLineCardData")
    val timelineCardData: CountdownCardData
) : TimelineCard {
    override fun isCountdownActive(): Boolean = isCardValid

    /**
     * The card type reported to TimelineCard is the priority value itself.
     */
    override fun getCardType(): Int = timelineCardPriority

    override fun createViewState(
        flightSegmentItemKey: String,
        timelineTranslationService: DurationFormatter
    ): TimeProvider? {
        // The first segment whose key matches wins. An empty list or no match makes the method
        // return null.
        val flightSegment = timelineCardData.bookingDetails
            .itinerary.flightSegment.firstOrNull { segment ->
                flightSegmentItemKey == segment.flightSegmentKey
            }
        return flightSegment?.let { flightSegmentItem ->
            val code = flightSegmentItem.arrivalAirport.cityCode
                ?: flightSegmentItem.arrivalAirport.airportCode

            // The comparison ignores case, so "Cancelled" matches too. A null status compares
            // unequal and yields a CountdownCard.
            if (flightSegmentItem.publicDepartureStatus.equals(
                    "CANCELLED", true
                )
            ) {
                CancelledCard(code, timeToExpiry)
            } else {
                // Terminals, gate, stop count and the time-left strings are not passed on to the
                // view state.
                CountdownCard(
                    arrivalAirportCode = code,
                    destination = flightSegmentItem.arrivalAirport.cityName,
                    origin = flightSegmentItem.departureAirport.cityName,
                    iataCode = flightSegmentItem.arrivalAirport.airportCode,
                    originIataCode = flightSegmentItem.departureAirport.airportCode,
                    marketingFlight = flightSegmentItem.marketedFlight,
                    scheduledDepartureDateTime = flightSegmentItem.scheduledDepartureDateTime,
                    scheduledArrivalDateTime = flightSegmentItem.scheduledArrivalDateTime,
                    actualDepartureDateTime = flightSegmentItem.actualDepartureDateTime,
                    actualArrivalDateTime = flightSegmentItem.actualArrivalDateTime,
                    estimatedDepartureDateTime = flightSegmentItem.estimatedDepartureDateTime,
                    estimatedArrivalDateTime = flightSegmentItem.estimatedArrivalDateTime,
                    flightDuration = flightSegmentItem.flightDuration,
                    publicDepartureStatus = flightSegmentItem.publicDepartureStatus,
                    timeToExpiry = timeToExpiry
                )
            }
        }
    }
}
