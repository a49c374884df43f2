/*
 * Holds one flight segment of the departure-terminal card and builds the key that
 * DepartureTerminalCardResponse compares with the caller's key. The key joins the full flight
 * number, the departure airport code and the ISO-formatted scheduled departure date, with no
 * separator between them.
 */
package com.ba.mobile.timeline.data.network.response

import com.ba.mobile.common.model.flight.network.AirportBasic
import com.ba.mobile.common.model.flight.network.FlightInformation
import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import unnamed.DateFormatter

data class DepartureTerminalFlightSegmentItem(
    @SerializedName("marketedFlight")
    private val marketedFlight: FlightInformation,
    @SerializedName(value = "departureAirport")
    private val departureAirport: AirportBasic,
    @SerializedName(value = "departureTerminal")
    val departureTerminal: String? = null,
    @SerializedName(value = "haulType")
    val haulType: HaulType? = null,
    @JsonAdapter(ZonedDateTimeAdapter::class)
    @SerializedName(value = "scheduledDepartureDateTime")
    private val scheduledDepartureDateTime: ZonedDateTime
) {
    fun buildKey(): String {
        // toLocalDate keeps the calendar date in the zone the timestamp carries, so the key uses
        // the local departure day, not the UTC day.
        val currentDepartureDate = scheduledDepartureDateTime.toLocalDate()

        return this.marketedFlight.getFullFlightNumber() +
                this.departureAirport.airportCode +
                DateFormatter.formatIsoDate(currentDepartureDate)
    }
}
