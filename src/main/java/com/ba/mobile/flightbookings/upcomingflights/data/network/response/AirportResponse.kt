/*
 * Airport as received from the network. Gson fills its code, name, city code and city name, and
 * both codes use typed wrappers rather than plain strings.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.CityCode

data class AirportResponse(
    @SerializedName("airportCode")
    val airportCode: AirportCode,
    @SerializedName("airportName")
    val airportName: String,
    @SerializedName("cityCode")
    val cityCode: CityCode,
    @SerializedName("cityName")
    val cityName: String
)
