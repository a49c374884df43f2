package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import unnamed.FlightConnection
import unnamed.FlightEvent

/**
 * Implements FlightEvent so connections share one events list with flight segments; duration
 * overrides the interface's property.
 */
data class ConnectionResponse(
    @JsonAdapter(DurationAdapter::class)
    @SerializedName("duration") override val duration: Duration,
    @SerializedName("sameConnectionAirport") val isSameAirport: Boolean,
    @SerializedName("overNightStop") val isOverNightStop: Boolean
) : FlightEvent {

    fun toDomain() = FlightConnection(duration, isSameAirport, isOverNightStop)
}
