/*
 * Holds a postal address read from JSON. Every field is a private non-null String, so outside the
 * class it shows only through the data class's equals, hashCode and toString.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("addressLine1")
    private val addressLine1: String,
    @SerializedName("addressLine2")
    private val addressLine2: String,
    @SerializedName("addressLine3")
    private val addressLine3: String,
    @SerializedName("city")
    private val city: String,
    @SerializedName("state")
    private val state: String,
    @SerializedName("postalCode")
    private val postalCode: String,
    @SerializedName("countryName")
    private val countryName: String
)
