/*
 * Holds the marketed flight identifier as read by Gson. FlightSegmentResponse reads only the
 * public carrier code and flight number.
 */
package com.ba.mobile.flightbookings.upcomingflights.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.google.gson.annotations.SerializedName

/**
 * carrierName and suffix are private and have no accessor, so no mapping reads them. suffix may be
 * missing.
 */
data class MarketedFlightResponse(
    @SerializedName("carrierCode") val carrierCode: CarrierCode,
    @SerializedName("carrierName") private val carrierName: String,
    @SerializedName("flightNumber") val flightNumber: FlightNumber,
    @SerializedName("suffix") private val suffix: String?
)
