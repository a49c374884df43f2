package com.ba.mobile.retrieveorder.data.network.response


import unnamed.OperatedFlight

import unnamed.MarketedFlight

import unnamed.FlightSegment

import unnamed.DisruptionReason

import com.ba.mobile.common.model.bookings.local.Cabin
import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.OffsetDateTime

data class FlightSegmentResponse(
    @SerializedName("segmentId")
    private val segmentId: String,

    @SerializedName(value = "marketedFlight")
    private val marketedFlight: MarketedFlightResponse,

    @SerializedName(value = "operatedFlight")
    private val operatedFlight: OperatedFlightResponse,

    @SerializedName("departureAirport")
    private val departureAirport: AirportResponse,

    @SerializedName("departureTerminal")
    private val departureTerminal: String?,

    @SerializedName("departureDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class)
    private val departureDateTime: OffsetDateTime,

    @SerializedName("arrivalAirport")
    private val arrivalAirport: AirportResponse,

    @SerializedName("arrivalTerminal")
    private val arrivalTerminal: String?,

    @SerializedName("arrivalDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class)
    private val arrivalDateTime: OffsetDateTime,

    @SerializedName("ticketDetails")
    private val ticketDetails: List<TicketDetailsResponse>?,

    @SerializedName("flown")
    private val flown: Boolean,

    @SerializedName("numberOfStops")
    private val numberOfStops: Int?,

    @SerializedName("statusCode")
    private val statusCode: String,

    @SerializedName("cabin")
    private val cabin: Cabin,

    @SerializedName("sellingClass")
    private val sellingClass: String,

    @SerializedName("isFlightDisrupted")
    private val isFlightDisrupted: Boolean = false,

    @SerializedName("disruptionStatuses")
    private val disruptionStatuses: List<DisruptionReason>?,

    @SerializedName("flightDuration")
    @JsonAdapter(DurationAdapter::class)
    private val flightDuration: Duration?
) {
    // Copies most fields straight across. A missing `ticketDetails` list becomes an empty list
    // rather than null. Only the last entry of `disruptionStatuses` is mapped, so the result is
    // null when that list is missing or empty. The `numberOfStops` and `duration` values may still
    // be null in the domain object.
    fun toDomain() = FlightSegment(
        segmentId = segmentId,
        marketedFlight = MarketedFlight(
            carrierCode = marketedFlight.carrierCode,
            number = marketedFlight.number
        ),
        operatedFlight = OperatedFlight(
            carrierCode = when (operatedFlight.number) {
                // When the operated flight has no number, the carrier code and the number both
                // come from the marketed flight, so the code and number stay a matching pair. For
                // example, marketed AA 100 with operated carrier BB and no number gives operated
                // AA 100. The carrier name is still taken from the operated flight.
                null -> marketedFlight.carrierCode
                else -> operatedFlight.carrierCode
            },
            number = operatedFlight.number ?: marketedFlight.number,
            carrierName = operatedFlight.carrierName
        ),
        departureAirport = departureAirport.toAirport(),
        departureTerminal = departureTerminal,
        departureDateTime = departureDateTime,
        arrivalAirport = arrivalAirport.toAirport(),
        arrivalTerminal = arrivalTerminal,
        arrivalDateTime = arrivalDateTime,
        ticketDetails = ticketDetails?.map { it.toDomain() }.orEmpty(),
        flown = flown,
        numberOfStops = numberOfStops,
        statusCode = statusCode,
        cabin = cabin,
        sellingClass = sellingClass,
        isFlightDisrupted = isFlightDisrupted,
        disruptionStatus = disruptionStatuses?.lastOrNull()?.domain(),
        duration = flightDuration
    )
}
