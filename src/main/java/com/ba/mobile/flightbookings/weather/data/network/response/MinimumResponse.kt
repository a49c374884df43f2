package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Minimum

data class MinimumResponse(
    @SerializedName("Unit")
    private val unit: String,

    @SerializedName("UnitType")
    private val unitType: Int,

    @SerializedName("Value")
    private val value: Double?
) {

    fun toDomain(): Minimum {
        return Minimum(unit, unitType, value)
    }
}
