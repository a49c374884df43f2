/*
 * Identifies the operating flight. Unlike the marketed flight, its carrier name is public and is
 * copied into the domain flight key.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

data class OperatedFlightResponse(
    @SerializedName("carrierCode") val carrierCode: CarrierCode,
    @SerializedName("carrierName") val carrierName: String,
    @SerializedName("flightNumber") val flightNumber: FlightNumber
)
