/*
 * Gson-mapped event date with local and UTC timestamps, both parsed by OffsetDateTimeAdapter and
 * combined into an EventDate.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import unnamed.EventDate

data class EventDateResponse(
    @SerializedName("local")
    @JsonAdapter(OffsetDateTimeAdapter::class) val local: OffsetDateTime?,
    @SerializedName("utc")
    @JsonAdapter(OffsetDateTimeAdapter::class) private val utc: OffsetDateTime?
) {
    /**
     * EventDate receives utc first and local second, the reverse of this class's declaration
     * order, because the arguments are positional.
     */
    val date: EventDate
        get() = EventDate(utc, local)
}
