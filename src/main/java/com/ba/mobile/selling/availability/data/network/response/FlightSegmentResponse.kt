/*
 * Holds one flight segment as Gson reads it from the availability response, with field adapters
 * parsing the duration and both date-times. It also turns that segment into domain objects.
 * toSegment assembles FlightSegmentDetails from the departure, arrival and carrier builders plus
 * each stop's toStop result. buildOffer produces a FlightLegInfo, using AvailabilityTextService
 * for cabin names and route text. The methods only read immutable properties, so they can be
 * called in any order.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.network.jsonadapter.DurationAdapter
import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import unnamed.toTitleCaseIfUpperOnly
import unnamed.FlightEvent
import unnamed.FlightLegInfo
import com.ba.mobile.selling.availability.domain.FlightSegmentArrival
import com.ba.mobile.selling.availability.domain.FlightSegmentDeparture
import com.ba.mobile.selling.availability.domain.FlightSegmentDetails
import com.ba.mobile.selling.availability.domain.MarketingCarrierInfo
import unnamed.OperatingCarrierInfo
import unnamed.AvailabilityTextService
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.Duration
import java.time.LocalDateTime

@Suppress("LongParameterList")
data class FlightSegmentResponse(
    @SerializedName("duration")
    @JsonAdapter(DurationAdapter::class)
    override val duration: Duration,
    @SerializedName("departureLocation")
    val departureLocation: LocationResponse,
    @SerializedName("arrivalLocation")
    val arrivalLocation: LocationResponse,
    @SerializedName("departureDateTime")
    @JsonAdapter(LocalDateTimeAdapter::class)
    val departureDateTime: LocalDateTime,
    @SerializedName("arrivalDateTime")
    @JsonAdapter(LocalDateTimeAdapter::class)
    val arrivalDateTime: LocalDateTime,
    @SerializedName("operatingCarrier")
    val operatingCarrier: CarrierResponse,
    @SerializedName("marketingCarrier")
    val marketingCarrier: CarrierResponse,
    @SerializedName("fareBreakPoint")
    val fareBreakPoint: Boolean,
    @SerializedName("aircraft")
    val aircraft: AircraftResponse,
    @SerializedName("haulType")
    val haulType: HaulResponse,
    @SerializedName("dominantSegment")
    val isDominantSegment: Boolean,
    @SerializedName("daysBetweenDepartureArrival")
    val daysBetweenDepartureArrival: Int,
    @SerializedName("stops")
    val stops: List<StopResponse>?
) : FlightEvent {

    /**
     * Trims the city and airport names before toTitleCaseIfUpperOnly, and the terminal name may be
     * null. displayName comes from LocationResponse's own getter.
     */
    fun buildArrivalInfo() = FlightSegmentArrival(
        arrivalDateTime,
        arrivalLocation.terminal.name,
        arrivalLocation.city.name.trim().toTitleCaseIfUpperOnly(),
        arrivalLocation.city.code,
        arrivalLocation.airport.code,
        arrivalLocation.airport.name.trim().toTitleCaseIfUpperOnly(),
        arrivalLocation.country.code,
        arrivalLocation.displayName,
    )

    /**
     * Same mapping as buildArrivalInfo, but for the departure side. The arguments are positional,
     * so their order must match the FlightSegmentDeparture constructor.
     */
    fun buildDepartureInfo() = FlightSegmentDeparture(
        departureDateTime,
        departureLocation.terminal.name,
        departureLocation.city.name.trim().toTitleCaseIfUpperOnly(),
        departureLocation.city.code,
        departureLocation.airport.code,
        departureLocation.airport.name.trim().toTitleCaseIfUpperOnly(),
        departureLocation.country.code,
        departureLocation.displayName,
    )

    /**
     * The cabin lookup key is the marketing code followed by the flight number, so code XY and
     * number 123 give XY123. The !! throws when the marketing flight number is null. The operating
     * carrier code is kept only if its inner code is non-empty; otherwise the marketing carrier
     * code stands in.
     */
    fun buildOffer(
        service: AvailabilityTextService,
        cabins: List<AvailableCabinResponse>
    ): FlightLegInfo = FlightLegInfo(
        // Cabin names are looked up by carrier code followed by flight number
        cabins = service.getCabinNames("${marketingCarrier.code}${marketingCarrier.flightNumber}", cabins),
        marketingFlightNumber = marketingCarrier.flightNumber!!,
        marketingCarrierCode = marketingCarrier.code,
        operatingCarrierCode = operatingCarrier.code.takeIf { it.code.isNotEmpty() } ?: marketingCarrier.code,
        operatedBy = operatingCarrier.name,
        aircraft = aircraft.name,
        aircraftTypeCode = aircraft.code,
        fareBreakPoint = fareBreakPoint,
        journey = service.formatRoute(departureLocation, arrivalLocation)
    )

    /**
     * A null stops list becomes an empty list. The positional arguments must stay in
     * FlightSegmentDetails constructor order.
     */
    fun toSegment(): FlightSegmentDetails = FlightSegmentDetails(
        duration,
        buildDepartureInfo(),
        buildArrivalInfo(),
        daysBetweenDepartureArrival,
        stops?.map { it.toStop() } ?: emptyList(),
        buildMarketingCarrierInfo(),
        buildOperatingCarrierInfo(),
        isDominantSegment
    )

    /**
     * Passes the operating flight number through unchecked, unlike buildMarketingCarrierInfo
     * below, whose !! throws on a null marketing flight number.
     */
    fun buildOperatingCarrierInfo(): OperatingCarrierInfo =
        OperatingCarrierInfo(operatingCarrier.code, operatingCarrier.name, operatingCarrier.flightNumber)

    fun buildMarketingCarrierInfo() =
        MarketingCarrierInfo(marketingCarrier.code, marketingCarrier.name, marketingCarrier.flightNumber!!)
}
