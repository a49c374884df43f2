/*
 * Gson model for a flight's basic details plus optional departure and arrival cities, with no
 * conversion of its own.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CityCode

data class FullFlightResponse(
    @SerializedName("basicFlight")
    val basicFlight: BasicFlightResponse,
    @SerializedName("departureCity")
    val departureCity: CityCode?,
    @SerializedName("arrivalCity")
    val arrivalCity: CityCode?,
)
