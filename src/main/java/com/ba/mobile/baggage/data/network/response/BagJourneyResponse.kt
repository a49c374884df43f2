/*
 * Parses the bag journey block of a receipt response, reading the JSON origin and destination
 * station codes into the departure and arrival airport fields.
 */
package com.ba.mobile.baggage.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName

data class BagJourneyResponse(
    @SerializedName("originStationCode")
    val departureAirportCode: AirportCode,

    @SerializedName("destinationStationCode")
    val arrivalAirportCode: AirportCode,

    @SerializedName("bags")
    val bags: List<BagResponse>
)
