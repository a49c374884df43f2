/*
 * Models the departure-terminal timeline card that Gson fills from JSON, and turns it into a view
 * state for one flight segment. createViewState follows timelineCardData through booking details
 * and the itinerary to the flight segments. It takes the first segment whose buildKey equals the
 * caller's key, and it yields a view state only when that segment has a departure terminal.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.timeline.data.network.TimeToExpiryAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Instant
import unnamed.DurationFormatter
import unnamed.TimelineCard
import unnamed.TimelineCardViewState
import unnamed.isNotBlankOrNull

data class DepartureTerminalCardResponse(
    @SerializedName("isCardValid")
    private val isCardValid: Boolean = false,
    @SerializedName("timeLineCardPriority")
    private val timelineCardPriority: Int = 0,
    @JsonAdapter(TimeToExpiryAdapter::class)
    @SerializedName("timeToExpiry")
    val timeToExpiry: Instant,
    @SerializedName(value = "timeLineCardData")
    private val timelineCardData: DepartureTerminalCardData
) : TimelineCard {
    /**
     * The countdown state is the server's isCardValid flag, passed on unchanged.
     */
    override fun isCountdownActive(): Boolean = isCardValid

    override fun getCardType(): Int = timelineCardPriority

    override fun createViewState(
        flightSegmentItemKey: String,
        timelineTranslationService: DurationFormatter
    ): TimelineCardViewState? {
        val itineraryItem =
            timelineCardData.bookingDetails.itinerary.flightSegments.firstOrNull {
                flightSegmentItemKey == it.buildKey()
            }

        // A key with no match, an empty segment list included, gives null. So does a terminal that
        // fails isNotBlankOrNull.
        return if (itineraryItem != null && itineraryItem.departureTerminal.isNotBlankOrNull()) {
            val departureTerminal = itineraryItem.departureTerminal!!
            val haulType = timelineTranslationService.formatHaulType(itineraryItem.haulType)
            TimelineCardViewState(
                departureTerminal = departureTerminal,
                haulType = haulType,
                timeToExpiry = timeToExpiry
            )
        } else {
            null
        }
    }
}
