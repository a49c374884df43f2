/*
 * Gson-mapped aircraft object whose type code is null when the JSON carries no value for it.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.google.gson.annotations.SerializedName
import unnamed.AircraftTypeCode

data class AircraftResponse(
    @SerializedName("aircraftType") val aircraftType: AircraftTypeCode?
)
