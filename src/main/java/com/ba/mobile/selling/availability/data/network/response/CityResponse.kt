/*
 * Gson model of a city: its code, display name and the acoApplicable flag exposed as
 * isAcoApplicable.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CityCode

data class CityResponse(
    @SerializedName("code") val code: CityCode,
    @SerializedName("name") val name: String,
    @SerializedName("acoApplicable") val isAcoApplicable: Boolean
)
