package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import unnamed.AvailabilityTextService
import unnamed.FlightEvent
import unnamed.FlightOption

data class FlightOptionResponse(
    @SerializedName("flightEvents") val events: List<FlightEvent>,
    @SerializedName("availableCabinsForOption") val cabins: List<AvailableCabinResponse>,
    @JsonAdapter(DurationAdapter::class)
    @SerializedName("duration") val duration: Duration,
    @SerializedName("daysBetweenDepartureArrival") val daysBetweenDepartureArrival: Int
) {
    fun toDomain(service: AvailabilityTextService): FlightOption {

        // An empty list, or one starting or ending with a connection, makes these casts throw; a
        // one-segment option uses that segment for both ends.
        val firstSegment = events.firstOrNull() as FlightSegmentResponse
        val lastSegment = events.lastOrNull() as FlightSegmentResponse

        // Each segment's leg info gets the whole option's cabin list; toSet drops equal cabins
        // first, so duplicates appear once in availableCabins.
        return FlightOption(
            overallDuration = duration,
            overallDepartureTime = firstSegment.departureDateTime,
            overallArrivalTime = lastSegment.arrivalDateTime,
            flightConnections = events.mapNotNull { event ->
                when (event) {
                    is FlightSegmentResponse -> event.toSegment()
                    is ConnectionResponse -> event.toDomain()
                    else -> null
                }
            },
            flightLegInfo = events.mapNotNull { event ->
                when (event) {
                    is FlightSegmentResponse -> event.buildOffer(service, cabins)
                    else -> null
                }
            },
            availableCabins = cabins.toSet().map { cabin -> cabin.toDomain(service) },
            daysBetweenDepartureArrival = daysBetweenDepartureArrival
        )
    }
}
