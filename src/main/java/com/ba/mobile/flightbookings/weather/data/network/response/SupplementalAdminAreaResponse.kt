/*
 * Reads one supplemental administrative area entry from JSON and converts it into
 * SupplementalAdminArea.
 */
package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.SupplementalAdminArea

data class SupplementalAdminAreaResponse(
    @SerializedName("EnglishName")
    private val englishName: String,

    @SerializedName("Level")
    private val level: Int?,

    @SerializedName("LocalizedName")
    private val localizedName: String
) {

    fun toSupplementalAdminArea(): SupplementalAdminArea {
        // Level is the only nullable field, so an entry without it passes null through rather than
        // a default.
        return SupplementalAdminArea(englishName, level, localizedName)
    }
}
