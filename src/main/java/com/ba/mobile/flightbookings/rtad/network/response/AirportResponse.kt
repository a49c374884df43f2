/*
 * Gson-mapped airport with an optional code and name, which toAirport converts into an Airport
 * domain value.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.Airport

data class AirportResponse(
    @SerializedName("airportCode") private val airportCode: AirportCode?,
    @SerializedName("airportName") private val airportName: String?
) {
    /**
     * Copies both fields by name, so nulls pass through unchanged, and each call builds a new
     * Airport.
     */
    fun toAirport(): Airport {
        return Airport(
            airportCode = airportCode,
            airportName = airportName
        )
    }
}
