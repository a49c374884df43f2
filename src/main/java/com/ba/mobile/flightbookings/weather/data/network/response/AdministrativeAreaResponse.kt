package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.AdministrativeArea

data class AdministrativeAreaResponse(
    @SerializedName("CountryID")
    private val countryID: String,

    @SerializedName("EnglishName")
    private val englishName: String,

    @SerializedName("EnglishType")
    private val englishType: String,

    @SerializedName("ID")
    private val id: String,

    @SerializedName("Level")
    private val level: Int?,

    @SerializedName("LocalizedName")
    private val localizedName: String,

    @SerializedName("LocalizedType")
    private val localizedType: String
) {

    /**
     * Level is the one nullable field and passes through as null when absent.
     */
    fun toDomain(): AdministrativeArea {
        return AdministrativeArea(countryID, englishName, englishType, id, level, localizedName, localizedType)
    }
}
