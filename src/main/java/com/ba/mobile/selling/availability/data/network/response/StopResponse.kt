/*
 * Holds one intermediate stop with its duration, parsed by DurationAdapter, and its place. toStop
 * keeps only the duration and the stop place's country name.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.ba.mobile.selling.availability.domain.FlightStop
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration

data class StopResponse(
    @SerializedName("duration")
    @JsonAdapter(DurationAdapter::class)
    val duration: Duration,
    @SerializedName("stopPlace")
    val stopPlace: LocationResponse
) {
    fun toStop() = FlightStop(duration, stopPlace.country.name)
}
