/*
 * Holds one segment of the gate card and builds its lookup key. The key joins the full flight
 * number, the departure airport code and the ISO departure date, with no separator between them.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.common.model.flight.network.AirportBasic
import com.ba.mobile.common.model.flight.network.FlightInformation
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import unnamed.DateFormatter

data class GateInformationFlightSegmentItem(
    @SerializedName(value = "marketedFlight")
    private val marketedFlight: FlightInformation,
    @SerializedName(value = "departureAirport")
    private val departureAirport: AirportBasic,
    @SerializedName(value = "scheduledDepartureDateTime")
    private val scheduledDepartureDateTime: String,
    @SerializedName(value = "gateNumber")
    val gateNumber: String? = null,
    @SerializedName(value = "gateStatus")
    val gateStatus: GateStatusResponse? = null
) {
    fun buildKey(): String {
        // Unlike the departure-terminal item, the timestamp stays a string and is parsed on every
        // buildKey call. A malformed value throws DateTimeParseException during the key search.
        val currentDepartureDate =
            ZonedDateTime.parse(scheduledDepartureDateTime).toLocalDate()

        return this.marketedFlight.getFullFlightNumber() +
                this.departureAirport.airportCode +
                DateFormatter.formatIsoDate(currentDepartureDate)
    }
}
