/*
 * Gson-mapped airport record holding codes, a city name and a nested country.
 */
package com.ba.mobile.common.model.flight.network

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
data class AirportBasic(
    @SerializedName("country")
    private val country: Country? = null,
    @SerializedName("cityCode")
    val cityCode: String? = null,
    @SerializedName("airportCode")
    val airportCode: String? = null,
    @SerializedName("cityName")
    val cityName: String? = null
)
