/*
 * Gson model of a country, holding its code and display name as sent.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

data class CountryResponse(
    @SerializedName("code") val code: CountryCode,
    @SerializedName("name") val name: String
)
