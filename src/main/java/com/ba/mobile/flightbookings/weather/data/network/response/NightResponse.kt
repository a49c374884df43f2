/*
 * Maps a deserialized night forecast into the Night model; each annotation gives the exact JSON
 * key that fills its property.
 */
package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Night

data class NightResponse(
    @SerializedName("HasPrecipitation")
    private val hasPrecipitation: Boolean,

    @SerializedName("Icon")
    private val icon: Int,

    @SerializedName("IconPhrase")
    private val iconPhrase: String,

    @SerializedName("PrecipitationIntensity")
    private val precipitationIntensity: String,

    @SerializedName("PrecipitationType")
    private val precipitationType: String
) {

    fun toNightForecast(): Night {
        // Arguments are positional, so their order must match Night's constructor, and the three
        // String values could be swapped without a compile error.
        return Night(hasPrecipitation, icon, iconPhrase, precipitationIntensity, precipitationType)
    }
}
