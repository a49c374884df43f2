/*
 * Gson-parsed flight segment that flattens its nested boarding and disembarking airport objects
 * into one domain segment with separate departure and arrival codes.
 */
package com.ba.mobile.righttofly.data.network.response

import com.ba.mobile.common.network.jsonadapter.ZonedDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime
import unnamed.BookingFlightSegment2

/**
 * boardingDateTime is read through ZonedDateTimeAdapter instead of Gson's default handling for
 * that type.
 */
data class BookingFlightSegmentResponse(
    @SerializedName("boardingAirport") private val boardingAirportResponse: BoardingAirportResponse,
    @SerializedName("boardingDateTime") @JsonAdapter(
        ZonedDateTimeAdapter::class
    ) private val boardingDateTime: ZonedDateTime,
    @SerializedName("disembarkingAirportCode") private val disembarkingAirportCodeResponse: DisembarkingAirportCodeResponse,
    @SerializedName("flightKey") private val flightKey: String,
) {

    /**
     * The boarding airport becomes departure and the disembarking airport becomes arrival;
     * flightKey and boardingDateTime pass through unchanged.
     */
    fun toDomain() = BookingFlightSegment2(
        departureAirportCode = boardingAirportResponse.airportCode,
        departureCountryCode = boardingAirportResponse.countryCode,
        arrivalAirportCode = disembarkingAirportCodeResponse.airportCode,
        arrivalCountryCode = disembarkingAirportCodeResponse.countryCode,
        flightKey = flightKey,
        boardingDateTime = boardingDateTime,
    )
}
