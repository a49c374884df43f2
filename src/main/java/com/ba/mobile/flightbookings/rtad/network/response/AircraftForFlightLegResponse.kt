/*
 * Wraps a nested aircraft object and exposes its nullable type code directly, reading through to
 * the nested object on each access.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.AircraftTypeCode

data class AircraftForFlightLegResponse(
    @SerializedName("aircraft") private val aircraft: AircraftResponse
) {
    val aircraftType: AircraftTypeCode?
        get() = aircraft.aircraftType
}
