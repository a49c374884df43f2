package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.DayForecast

/**
 * The day half of a daily forecast; the precipitation keys are only sent when it rains or snows.
 */
data class DayResponse(
    @SerializedName("HasPrecipitation")
    private val hasPrecipitation: Boolean,

    @SerializedName("Icon")
    private val icon: Int,

    @SerializedName("IconPhrase")
    private val iconPhrase: String,

    @SerializedName("PrecipitationIntensity")
    private val precipitationIntensity: String?,

    @SerializedName("PrecipitationType")
    private val precipitationType: String?
) {

    fun toDomain(): DayForecast {
        return DayForecast(hasPrecipitation, icon, iconPhrase, precipitationIntensity, precipitationType)
    }
}
