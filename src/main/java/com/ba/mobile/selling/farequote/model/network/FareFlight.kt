/*
 * Gson model of a flight's origin and destination city codes and its carriers.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

/**
 * Only operatingCarrierCode is nullable, so the JSON may leave it out while the other three keys
 * are expected.
 */
data class FareFlight(
    @SerializedName("originCityCode")
    val originCityCode: String,

    @SerializedName("destinationCityCode")
    val destinationCityCode: String,

    @SerializedName("marketingCarrierCode")
    val marketingCarrierCode: String,

    @SerializedName("operatingCarrierCode")
    val operatingCarrierCode: String?
)
