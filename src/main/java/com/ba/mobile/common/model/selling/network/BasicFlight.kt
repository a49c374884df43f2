package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Basic flight information.
 */

data class BasicFlight(
    @SerializedName("carrierCode")
    val carrierCode: String?,
    @SerializedName("flightNumber")
    val flightNumber: String?,
    @SerializedName("flightNumberSuffix")
    private val flightNumberSuffix: String?,
    @SerializedName("departureAirport")
    val departureAirportCode: String?,
    @SerializedName("departureDateTime")
    val departureDateTime: String?,
    @SerializedName("arrivalAirport")
    val arrivalAirportCode: String?,
    @SerializedName("arrivalDateTime")
    val arrivalDateTime: String?
) : Serializable
