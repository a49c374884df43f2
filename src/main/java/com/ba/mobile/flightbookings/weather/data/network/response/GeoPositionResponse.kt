package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.GeoPosition

data class GeoPositionResponse(
    @SerializedName("Latitude")
    private val latitude: Double,

    @SerializedName("Longitude")
    private val longitude: Double
) {

    fun toDomain(): GeoPosition {
        return GeoPosition(latitude, longitude)
    }
}
