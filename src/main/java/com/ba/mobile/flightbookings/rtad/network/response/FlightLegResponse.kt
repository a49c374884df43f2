package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.FlightLeg2
import java.time.OffsetDateTime

public data class FlightLegResponse(
    @SerializedName("ownershipDisclosure") private val ownershipDisclosure: String?,
    @SerializedName("currentOrigin") private val currentOrigin: MovementResponse,
    @SerializedName("currentDestination") private val currentDestination: MovementResponse,
    @SerializedName("legTimings") val legTimings: FlightTimingsResponse,
    @SerializedName("legStatus") private val legStatus: LegStatusResponse?,
    @SerializedName("disruptionReason") private val disruptionReason: CustomerNotificationResponse?,
    @SerializedName("callToAction") private val callToAction: CustomerNotificationResponse?,
    @SerializedName("commentary") private val commentary: CommentaryResponse?,
    @SerializedName("marketingFlight") private val marketingFlight: List<MarketingFlightNumberResponse>?,
    @SerializedName("aircraftForFlightLeg") private val aircraftForFlightLeg: AircraftForFlightLegResponse?,
    @SerializedName("exactMatch") private val exactMatch: Boolean?,
    @SerializedName("origin") private val origin: MovementResponse?,
    @SerializedName("destination") private val destination: MovementResponse?,
    @SerializedName("legDuration") private val legDuration: DurationResponse?,
    @SerializedName("updateDateTime")
    @JsonAdapter(value = OffsetDateTimeAdapter::class)
    private val updateDateTime: OffsetDateTime?
) {
    /**
     * currentOrigin, currentDestination and legTimings are used with no null check, so the
     * response must carry them. Every other nested value becomes null when it is absent.
     */
    public fun toDomain(): FlightLeg2 {
        return with(this) {
            FlightLeg2(
                aircraftForFlightLeg = aircraftForFlightLeg?.aircraftType,
                exactMatch = exactMatch,
                legStatus = legStatus?.toDomain(),
                legDuration = legDuration?.duration,
                legTimings = legTimings.toDomain(),
                callToAction = callToAction?.customerNotification,
                disruptionReason = disruptionReason?.customerNotification,
                updateDateTime = updateDateTime,
                currentOrigin = currentOrigin.toDomain(),
                currentDestination = currentDestination.toDomain(),
                marketingFlight = marketingFlight?.map { it.toFlightNumber() } ?: emptyList(),
                ownershipDisclosure = ownershipDisclosure
            )
        }
    }
}
