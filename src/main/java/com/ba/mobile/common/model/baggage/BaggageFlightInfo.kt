/*
 * Parcelable key details of one flight in a booking, built either directly or from a
 * FlightSegment; @Parcelize generates the code that writes it to a Parcel and reads it back.
 */
package com.ba.mobile.common.model.baggage

import android.os.Parcelable
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import kotlinx.parcelize.Parcelize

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
     * Each nullable segment field falls back to an empty string, so a partial segment still
     * produces an instance, with empty codes, instead of failing; the flight number comes from
     * marketedSuffix.
     */
    constructor(flightSegment: FlightSegment) : this(
        flightSegment.bookingReference ?: "",
        CarrierCode(flightSegment.marketedCarrierCode ?: ""),
        FlightNumber(flightSegment.marketedSuffix ?: ""),
        AirportCode(flightSegment.departureAirportCode ?: ""),
        AirportCode(flightSegment.arrivalAirportCode ?: ""),
        flightSegment.departureDateTimeAsString ?: ""
    )
}
