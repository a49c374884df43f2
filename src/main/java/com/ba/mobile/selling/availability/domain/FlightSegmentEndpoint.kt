package com.ba.mobile.selling.availability.domain

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CountryCode
import java.time.LocalDateTime
import unnamed.CityCode

/**
 * One end of an availability flight segment: when it leaves or lands, and where (airport, city,
 * country, terminal). The terminal is null when the response names none.
 */
data class FlightSegmentEndpoint(
    val dateTime: LocalDateTime,
    val terminal: String?,
    val cityName: String,
    val cityCode: CityCode,
    val airportCode: AirportCode,
    val airportName: String,
    val countryCode: CountryCode,
    val displayName: String,
)

/** The segment's departure end. */
typealias FlightSegmentDeparture = FlightSegmentEndpoint

/** The segment's arrival end. */
typealias FlightSegmentArrival = FlightSegmentEndpoint

/** The availability segment as the response mapper names it. */
typealias FlightSegmentDetails = unnamed.FlightSegment2
