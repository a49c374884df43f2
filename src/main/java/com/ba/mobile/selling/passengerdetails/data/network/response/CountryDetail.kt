/*
 * Pairs a country code with its name. Only the code is public, and buildPassengerList reads it for
 * the lead passenger's address.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

data class CountryDetail(
    @SerializedName("countryCode")
    val countryCode: CountryCode,
    @SerializedName("countryName")
    private val countryName: String
)
