/*
 * Airport in a response, read by Gson from the JSON fields code and name.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.model.shared.AirportCode
import com.google.gson.annotations.SerializedName

data class AirportResponse(
    @SerializedName("code") val code: AirportCode,
    @SerializedName("name") val name: String,
)
