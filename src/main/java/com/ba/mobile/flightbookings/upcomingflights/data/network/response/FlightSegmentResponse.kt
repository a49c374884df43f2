/*
 * Maps one flight segment from the bookings network response into the domain FlightSegment. Gson
 * fills the constructor fields and reads the two schedule timestamps through
 * OffsetDateTimeAdapter. toFlightSegment then unwraps the nested carrier, flight number, airport
 * and ticket responses, and converts the timestamps with the helper extensions declared below it.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.bookings.local.Cabin
import com.ba.mobile.common.model.bookings.local.FlightKey9
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullAirport
import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import java.util.Date
import unnamed.DateParser
import unnamed.DisruptionReason

/**
 * Every field is private, so toFlightSegment is the only way parsed values leave this class.
 * disruptionStatuses is the only nullable field and may be missing from the payload.
 */
data class FlightSegmentResponse(
    @SerializedName("marketedFlight") private val marketedFlight: MarketedFlightResponse,
    @SerializedName("operatedFlight") private val operatedFlight: OperatedFlightResponse,
    @SerializedName("departureAirport") private val departureAirport: AirportResponse,
    @SerializedName("departureTerminal") private val departureTerminal: String,
    @SerializedName("scheduledDepartureDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class)
    private val scheduledDepartureDateTime: OffsetDateTime,
    @SerializedName("arrivalAirport") private val arrivalAirport: AirportResponse,
    @SerializedName("arrivalTerminal") private val arrivalTerminal: String,
    @SerializedName("scheduledArrivalDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class)
    private val scheduledArrivalDateTime: OffsetDateTime,
    @SerializedName("statusCode") private val statusCode: String,
    @SerializedName("cabin") private val cabin: Cabin,
    @SerializedName("ticketDetails") private val ticketDetails: TicketResponse,
    @SerializedName("isFlightDisrupted") private val isFlightDisrupted: Boolean,
    @SerializedName("disruptionStatuses") private val disruptionStatuses: List<DisruptionReason>?,
) {

    /**
     * Each timestamp is turned into text once, using the formatter from dateHelperFacade, and into
     * a Date once. The Local and WithoutTimezone Date fields receive the same instant, so a
     * departure of 10:00+01:00 becomes 09:00 UTC in both departure Date fields. The marketed key
     * gets no carrier name, while the operated key does. disruptionStatus is null when the list is
     * null or empty.
     */
    fun toFlightSegment(dateHelperFacade: DateParser): FlightSegment = FlightSegment(
        marketedFlight = FlightKey9(
            carrierCode = marketedFlight.carrierCode.code, flightNumber = marketedFlight.flightNumber.code
        ),
        operatedFlight = FlightKey9(
            carrierCode = operatedFlight.carrierCode.code,
            carrierName = operatedFlight.carrierName,
            flightNumber = operatedFlight.flightNumber.code
        ),
        departureAirport = departureAirport.toFullAirport(),
        departureTerminal = departureTerminal,
        arrivalAirport = arrivalAirport.toFullAirport(),
        departureDateTimeAsString = scheduledDepartureDateTime.format(
            dateHelperFacade.dateFormatter()
        ),
        arrivalDateTimeAsString = scheduledArrivalDateTime.format(
            dateHelperFacade.dateFormatter()
        ),
        arrivalDateTimeLocalAsDate = scheduledArrivalDateTime.toDate(),
        departureDateTimeLocalAsDate = scheduledDepartureDateTime.toDate(),
        departureDateTimeWithoutTimezoneAsDate = scheduledDepartureDateTime.toDate(),
        arrivalDateTimeWithoutTimezoneAsDate = scheduledArrivalDateTime.toDate(),
        statusCode = statusCode,
        cabin = cabin,
        arrivalTerminal = arrivalTerminal,
        ticketDetails = TicketDetails(
            ticketNumber = ticketDetails.ticketNumber, isETicket = ticketDetails.eTicket
        ),
        isFlightDisrupted = isFlightDisrupted,
        // Only the first reported disruption status is mapped
        disruptionStatus = disruptionStatuses?.firstOrNull()?.domain()
    )

    /**
     * This extension is declared as a member, so it can only be called inside this class. It keeps
     * the airport and city names and unwraps the code wrappers to their code values.
     */
    fun AirportResponse.toFullAirport(): FullAirport = FullAirport(
        airportCode = airportCode.code,
        airportName = airportName,
        cityCode = cityCode.code,
        cityName = cityName,
    )

    /**
     * A Date holds only an instant, so the offset is dropped here and only the point in time is
     * kept.
     */
    fun OffsetDateTime.toDate(): Date = Date.from(toInstant())
}
