/*
 * Models the gate-information timeline card and builds a GateInformationCard for one flight
 * segment. createViewState follows timelineCardData through the booking details and the itinerary
 * to the segments. It takes the first segment whose buildKey equals the given key, and it returns
 * a card only when that segment has a gate number.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.timeline.data.network.TimeToExpiryAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Instant
import unnamed.DurationFormatter
import unnamed.GateInformationCard
import unnamed.TimelineCard
import unnamed.isNotBlankOrNull
import unnamed.toDomain

data class GateInformationCardResponse(
    @SerializedName("isCardValid")
    private val isCardValid: Boolean = false,
    @SerializedName("timeLineCardPriority")
    private val timelineCardPriority: Int = 0,
    @JsonAdapter(TimeToExpiryAdapter::class)
    @SerializedName("timeToExpiry")
    val timeToExpiry: Instant,
    @SerializedName(value = "timeLineCardData")
    private val timelineCardData: GateInformationCardData
) : TimelineCard {
    override fun isCountdownActive(): Boolean = isCardValid

    override fun getCardType(): Int = timelineCardPriority

    override fun createViewState(
        flightSegmentItemKey: String,
        timelineTranslationService: DurationFormatter
    ): GateInformationCard? {
        val itineraryItem =
            timelineCardData.bookingDetails.itinerary.flightSegments.firstOrNull {
                flightSegmentItemKey == it.buildKey()
            }

        return if (itineraryItem != null && itineraryItem.gateNumber.isNotBlankOrNull()) {
            val gateNumber = itineraryItem.gateNumber!!
            val gateStatus = itineraryItem.gateStatus.toDomain()
            GateInformationCard(
                gateNumber = gateNumber, gateStatus = gateStatus, expiryTime = timeToExpiry
            )
        } else {
            null
        }
    }
}
