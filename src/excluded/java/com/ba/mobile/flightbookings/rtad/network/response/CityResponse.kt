package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CityCode
import unnamed.CityInfo

internal data class CityResponse(
    @SerializedName("cityCode") private val cityCode: CityCode?,
    @SerializedName("cityName") private val cityName: String?
) {
    /**
     * Builds a new CityInfo on every read. Null code or name passes through unchanged.
     */
    val city: CityInfo
        get() = CityInfo(
            name = cityName,
            code = cityCode
        )
}
