/*
 * Aircraft in a response. Gson fills code from aircraftCode and name from aircraftName.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.AircraftTypeCode

data class AircraftResponse(
    @SerializedName("aircraftCode") val code: AircraftTypeCode,
    @SerializedName("aircraftName") val name: String,
)
