package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Temperature

data class TemperatureResponse(
    @SerializedName("Maximum")
    private val maximum: MaximumResponse,

    @SerializedName("Minimum")
    private val minimum: MinimumResponse
) {
    /**
     * Order matters: maximum goes first and minimum second, both passed by position.
     */
    fun toTemperature(): Temperature {
        return Temperature(maximum.toDomain(), minimum.toDomain())
    }
}
