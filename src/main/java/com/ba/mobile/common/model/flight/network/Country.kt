/*
 * Wraps a single Gson-mapped country code, which may be null.
 */
package com.ba.mobile.common.model.flight.network

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("countryCode")
    private val countryCode: String?
)
