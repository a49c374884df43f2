/*
 * Holds the timeline cards that Gson reads from the JSON key timeLineCardDetails.
 */
package com.ba.mobile.timeline.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TimelineCard

data class TimelineResponse(
    @SerializedName("timeLineCardDetails")
    val timelineCards: List<TimelineCard>
)
