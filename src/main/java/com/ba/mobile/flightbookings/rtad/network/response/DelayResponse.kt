/*
 * Gson-mapped delay with an optional duration and an optional nextDelayInformation timestamp; it
 * exposes the delay as a java.time Duration.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.OffsetDateTime

data class DelayResponse(
    @SerializedName("delayDuration") private val delayDuration: DurationResponse?,
    @SerializedName("nextDelayInformation")
    @JsonAdapter(OffsetDateTimeAdapter::class) private val nextDelayInformation: OffsetDateTime?
) {
    /**
     * This is null when delayDuration is absent; otherwise the unit conversion is delegated to
     * DurationResponse.duration.
     */
    val duration: Duration?
        get() = delayDuration?.duration
}
