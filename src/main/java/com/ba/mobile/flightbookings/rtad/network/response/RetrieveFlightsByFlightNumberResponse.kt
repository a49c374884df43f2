/*
 * Wraps the list of flights returned by a flight-number lookup.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName

data class RetrieveFlightsByFlightNumberResponse(
    @SerializedName("flight") val flight: List<FlightResponse>
)
