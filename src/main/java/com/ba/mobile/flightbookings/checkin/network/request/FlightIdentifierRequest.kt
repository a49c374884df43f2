/*
 * Gson body that names a flight by carrier code and flight number, nested as flightIdentifier
 * inside NextFlightRequest.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

data class FlightIdentifierRequest(
    @SerializedName("carrierCode")
    private val carrierCode: CarrierCode,

    @SerializedName("flightNumber")
    private val flightNumber: FlightNumber
)
