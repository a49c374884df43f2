/*
 * Holds one flight segment of a countdown card as Gson reads it from JSON. Times are parsed
 * through ZonedDateTimeAdapter and the duration through DurationAdapter. Scheduled times, both
 * airports, the marketed flight and the duration are non-null types, while estimated and actual
 * times, terminals, gate and status strings are nullable. The derived flightSegmentKey is what
 * CountdownCardResponse.createViewState compares against to pick a segment.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.common.model.flight.network.AirportBasic
import com.ba.mobile.common.model.flight.network.FlightInformation
import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.ZonedDateTime
import unnamed.DateFormatter

data class CountdownCardFlightSegmentItem(
    @SerializedName("marketedFlight") val marketedFlight: FlightInformation,
    @SerializedName("operatedFlight") val operatedFlight: FlightInformation? = null,
    @SerializedName("departureAirport") val departureAirport: AirportBasic,
    @SerializedName("departureTerminal") val departureTerminal: String? = null,
    @SerializedName("haulType") val haulType: HaulType? = null,
    @SerializedName("scheduledDepartureDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val scheduledDepartureDateTime: ZonedDateTime,
    @SerializedName("estimatedDepartureDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val estimatedDepartureDateTime: ZonedDateTime? = null,
    @SerializedName("actualDepartureDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val actualDepartureDateTime: ZonedDateTime? = null,
    @SerializedName("scheduledArrivalDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val scheduledArrivalDateTime: ZonedDateTime,
    @SerializedName("estimatedArrivalDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val estimatedArrivalDateTime: ZonedDateTime? = null,
    @SerializedName("actualArrivalDateTime")
    @JsonAdapter(ZonedDateTimeAdapter::class)
    val actualArrivalDateTime: ZonedDateTime? = null,
    @SerializedName("arrivalAirport") val arrivalAirport: AirportBasic,
    @SerializedName("arrivalTerminal") val arrivalTerminal: String? = null,
    @SerializedName("flown") val isFlown: Boolean = false,
    @JsonAdapter(DurationAdapter::class)
    @SerializedName("flightDuration") val flightDuration: Duration,
    @SerializedName("timeLeftForDeparture") val timeLeftForDeparture: String? = null,
    @SerializedName("timeLeftForArrival") val timeLeftForArrival: String? = null,
    @SerializedName("numberOfStops") val numberOfStops: Int = 0,
    @SerializedName("publicDepartureStatus") val publicDepartureStatus: String? = null,
    @SerializedName("publicArrivalStatus") val publicArrivalStatus: String? = null,
    @SerializedName("gateNumber") val gateNumber: String? = null,
    @SerializedName("gateStatus") val gateStatus: GateStatusResponse? = null
) {
    // Recomputed on every read by joining the full flight number, the departure airport code and
    // the formatted departure date with no separators. Two segments with the same flight number
    // from the same airport on the same local date therefore get equal keys. The first such
    // segment in the list is the one a key lookup returns.
    val flightSegmentKey: String
        get() {
            val flightNumber = this.marketedFlight.getFullFlightNumber()
            val departureAirportCode = this.departureAirport.airportCode
            // toLocalDate keeps the zone carried by the parsed value. A departure at 23:30 at an
            // offset of +01:00 gives that day's date, even though the UTC time is 22:30.
            val date = this.scheduledDepartureDateTime.toLocalDate()
            val formattedDate = DateFormatter.formatIsoDate(date)

            return (flightNumber + departureAirportCode + formattedDate)
        }
}
