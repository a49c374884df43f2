package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Open flight information.
 */
data class BasicOpenFlight(
    @SerializedName("carrierCode")
    private val carrierCode: String?,
    @SerializedName("flightNumber")
    private val flightNumber: String?,
    @SerializedName("flightNumberSuffix")
    private val flightNumberSuffix: String?,
    @SerializedName("departureLocation")
    private val departureLocation: String?,
    @SerializedName("departureDateTime")
    private val departureDateTime: String?,
    @SerializedName("arrivalLocation")
    private val arrivalLocation: String?,
    @SerializedName("arrivalDateTime")
    private val arrivalDateTime: String?
) : Serializable {
    fun getArrivalDateTime(): String? = arrivalDateTime
}
