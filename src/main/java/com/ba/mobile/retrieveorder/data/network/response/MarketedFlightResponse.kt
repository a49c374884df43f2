/*
 * Holds the marketing carrier code and flight number. `FlightSegmentResponse` copies both, and
 * also uses them when the operated flight has no number.
 */
package com.ba.mobile.retrieveorder.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

data class MarketedFlightResponse(
    @SerializedName("carrierCode")
    val carrierCode: CarrierCode,
    @SerializedName("number")
    val number: FlightNumber
)
