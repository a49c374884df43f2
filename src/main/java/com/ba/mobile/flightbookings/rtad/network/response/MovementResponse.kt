package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.Movement
import java.time.OffsetDateTime

data class MovementResponse(
    @SerializedName("sequenceNumber")
    private val sequenceNumber: Int?,
    @SerializedName("airport")
    private val airport: AirportResponse,
    @SerializedName("city")
    private val city: CityResponse?,
    @JsonAdapter(OffsetDateTimeAdapter::class)
    @SerializedName("localDateTime")
    private val localDateTime: OffsetDateTime?,
    @SerializedName("stopoverDuration")
    private val stopoverDuration: DurationResponse?,
    @SerializedName("passengerTerminal")
    private val passengerTerminal: String?,
    @SerializedName("gate")
    private val gate: List<GateResponse>?,
    @SerializedName("delay")
    private val delay: DelayResponse?,
    @JsonAdapter(OffsetDateTimeAdapter::class)
    @SerializedName("diversionDateTime")
    private val diversionDateTime: OffsetDateTime?
) {
    /**
     * Gate and delay are passed by position after the named arguments, so they must stay in
     * Movement's fifth and sixth parameter slots.
     */
    fun toDomain() = Movement(
        airport = airport.toAirport(),
        passengerTerminal = passengerTerminal,
        localDateTime = localDateTime,
        city = city?.city,
        gate?.map { it.toDomain() } ?: emptyList(),
        delay?.duration
    )
}
