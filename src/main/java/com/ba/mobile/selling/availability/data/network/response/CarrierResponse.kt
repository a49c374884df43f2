/*
 * Gson model of a carrier in an availability response, pairing its code and display name with an
 * optional flight number read through EmptyStringAsNullAdapter.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.common.network.jsonadapter.EmptyStringAsNullAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class CarrierResponse(
    @SerializedName("carrierCode") val code: CarrierCode,
    @SerializedName("carrierName") val name: String,
    @JsonAdapter(EmptyStringAsNullAdapter::class)
    @SerializedName("flightNumber") val flightNumber: FlightNumber?
)
