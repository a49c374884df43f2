/*
 * Gson-mapped airport entry, turned into the AirportInfo domain type by toAirport.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName
import unnamed.AirportInfo
import unnamed.CityCode
import unnamed.toTitleCase

data class AirportResponse(
    @SerializedName("airportCode")
    private val airportCode: AirportCode,
    @SerializedName("airportName")
    private val airportName: String,
    @SerializedName("cityCode")
    private val cityCode: CityCode,
    @SerializedName("cityName")
    private val cityName: String
) {

    /**
     * Unwraps both code types to their code values and title-cases the airport and city names;
     * arguments follow AirportInfo's positional order.
     */
    fun toAirport() = AirportInfo(
        airportCode.code,
        airportName.toTitleCase(),
        cityCode.code,
        cityName.toTitleCase()
    )
}
