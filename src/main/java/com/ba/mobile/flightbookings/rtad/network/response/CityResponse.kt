/*
 * Gson-mapped city whose nullable code and name are exposed as a CityInfo.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CityCode
import unnamed.CityInfo

data class CityResponse(
    @SerializedName("cityCode") private val cityCode: CityCode?,
    @SerializedName("cityName") private val cityName: String?
) {
    /**
     * This is a getter, not a stored field, so each read builds a new CityInfo from the current
     * fields.
     */
    val city: CityInfo
        get() = CityInfo(
            cityName = cityName,
            cityCode = cityCode
        )
}
