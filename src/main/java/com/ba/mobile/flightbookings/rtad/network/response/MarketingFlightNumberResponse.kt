/*
 * Maps a marketing flight number from JSON into a FlightNumberQuery, keeping the carrier code,
 * number, airline name and exact-match flag.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName
import unnamed.FlightNumberQuery

data class MarketingFlightNumberResponse(
    @SerializedName("airlineCode") val airlineCode: CarrierCode,
    @SerializedName("flightsuffix") private val flightSuffix: String?,
    @SerializedName("number") val number: FlightNumber,
    @SerializedName("airlineName") val airlineName: String?,
    @SerializedName("exactMatch") private val exactMatch: Boolean?
) {
    /**
     * The suffix is not carried over, and a missing exactMatch stays null.
     */
    fun toFlightNumber() = FlightNumberQuery(airlineCode = airlineCode, number = number, airlineName = airlineName, exactMatch = exactMatch)
}
