package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.Country

/**
 * The country of a weather city (not the selling service's CountryResponse).
 */
data class CountryResponse(
    @SerializedName("EnglishName")
    private val englishName: String,

    @SerializedName("ID")
    private val id: String,

    @SerializedName("LocalizedName")
    private val localizedName: String
) {

    fun toDomain(): Country {
        return Country(englishName, id, localizedName)
    }
}
