/*
 * Holds an integer quantity and its units string from JSON. Only the quantity is public.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName

data class TotalResponse(
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("units")
    private val units: String
)
