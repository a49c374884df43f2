/*
 * Deserializes a region's names and id and copies them, in constructor order, into Region; all
 * three are Strings, so swapped arguments would still compile.
 */
package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Region

data class RegionResponse(
    @SerializedName("EnglishName")
    private val englishName: String,

    @SerializedName("ID")
    private val id: String,

    @SerializedName("LocalizedName")
    private val localizedName: String
) {

    fun toRegion(): Region {
        return Region(englishName, id, localizedName)
    }
}
