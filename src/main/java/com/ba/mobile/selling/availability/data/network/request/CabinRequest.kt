/*
 * Cabin choice for the request. Gson writes each constant as its one-letter @SerializedName code.
 */
package com.ba.mobile.selling.availability.data.network.request

import com.google.gson.annotations.SerializedName

enum class CabinRequest {
    @SerializedName("M")
    ECONOMY,

    @SerializedName("W")
    PREMIUM_ECONOMY,

    @SerializedName("C")
    BUSINESS,

    @SerializedName("F")
    FIRST,
}
