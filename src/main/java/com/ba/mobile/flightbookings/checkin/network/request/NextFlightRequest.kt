/*
 * Gson body for the flight segment being checked in. It gives the flight, the boarding airport and
 * time, the landing airport and the booking's status code.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

data class NextFlightRequest(
    @SerializedName("flightIdentifier")
    private val flightIdentifier: FlightIdentifierRequest,

    @SerializedName("boardingAirportCode")
    private val boardingAirportCode: AirportCode,

    @SerializedName("boardingDateTime")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val boardingDateTime: LocalDateTime,

    @SerializedName("disembarkingAirportCode")
    private val disembarkingAirportCode: AirportCode,

    @SerializedName("bookingStatusCode")
    private val bookingStatusCode: String
)
