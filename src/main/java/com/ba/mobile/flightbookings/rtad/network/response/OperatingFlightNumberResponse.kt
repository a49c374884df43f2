/*
 * Maps an operating flight number from JSON into a FlightNumberQuery with carrier code, number and
 * airline name.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName
import unnamed.FlightNumberQuery

data class OperatingFlightNumberResponse(
    @SerializedName("airlineCode") val airlineCode: CarrierCode,
    @SerializedName("flightsuffix") private val flightSuffix: String?,
    @SerializedName("number") val number: FlightNumber,
    @SerializedName("airlineName") val airlineName: String?
) {
    /**
     * exactMatch is omitted, so FlightNumberQuery's default applies, and the suffix is dropped.
     */
    fun toFlightNumber() = FlightNumberQuery(airlineCode = airlineCode, number = number, airlineName = airlineName)
}
