/*
 * Holds preferred address data read from JSON. Only countryDetail is public, and it is the only
 * part buildPassengerList copies into PreferredAddress.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

data class CustomerPreferredAddress(
    @SerializedName("countryDetail")
    val countryDetail: CountryDetail,
    @SerializedName("address")
    private val address: Address,
    @SerializedName("occupancyUsage")
    private val occupancyUsage: String,
)
