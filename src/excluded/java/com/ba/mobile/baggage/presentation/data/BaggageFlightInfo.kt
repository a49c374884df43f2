/*
 * Holds the booking reference, marketing carrier and flight number, both airports and the
 * departure time string of one flight segment. Parcelize makes it passable between Android
 * components.
 */
package com.ba.mobile.baggage.presentation.data

import android.os.Parcelable
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import kotlinx.parcelize.Parcelize
import unnamed.FlightSegment

/**
 * Parcelable flight details of a booked segment.
 */
@Parcelize
data class BaggageFlightInfo(
    val bookingReference: String,
    val marketedFlightCarrierCode: CarrierCode,
    val marketedFlightNumber: FlightNumber,
    val departureAirportCode: AirportCode,
    val arrivalAirportCode: AirportCode,
    val departureDateTimeAsString: String
) : Parcelable {
    /**
     * Every nullable segment field falls back to orEmpty, so missing data gives empty strings or
     * codes wrapping an empty string rather than failing.
     */
    constructor(flightSegment: FlightSegment) :
        this(
            flightSegment.bookingReference.orEmpty(),
            CarrierCode(flightSegment.marketingCarrierCode.orEmpty()),
            FlightNumber(flightSegment.marketingFlightNumber.orEmpty()),
            AirportCode(flightSegment.departureAirportCode.orEmpty()),
            AirportCode(flightSegment.arrivalAirportCode.orEmpty()),
            flightSegment.departureDateTime.orEmpty()
        )
}
