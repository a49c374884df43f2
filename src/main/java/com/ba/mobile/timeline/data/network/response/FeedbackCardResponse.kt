/*
 * Models the feedback timeline card. Gson fills in the validity flag, the priority and the expiry
 * instant, and createViewState wraps only the expiry instant in a FeedbackViewState.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.timeline.data.network.TimeToExpiryAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Instant
import unnamed.DurationFormatter
import unnamed.FeedbackViewState
import unnamed.TimelineCard

data class FeedbackCardResponse(
    @SerializedName("isCardValid")
    private val isCardValid: Boolean = false,
    @SerializedName("timeLineCardPriority")
    private val timelineCardPriority: Int = 0,
    @JsonAdapter(TimeToExpiryAdapter::class)
    @SerializedName("timeToExpiry")
    val timeToExpiry: Instant
) : TimelineCard {
    override fun isCountdownActive(): Boolean = isCardValid

    override fun getCardType(): Int = timelineCardPriority

    /**
     * Unlike the gate and departure-terminal cards, the result never depends on the segment key
     * and is never null, so every key gets a view state.
     */
    override fun createViewState(
        flightSegmentItemKey: String,
        timelineTranslationService: DurationFormatter
    ): FeedbackViewState {
        return FeedbackViewState(timeToExpiry = timeToExpiry)
    }
}
