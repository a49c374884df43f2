/*
 * Gson-mapped request body that sends a booking code and a Locale under matching JSON keys.
 */
package com.ba.mobile.flightbookings.nexus.data.network

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class NexusBookingRequest(
    @SerializedName("mmbCode") private val mmbCode: String,
    @SerializedName("locale") private val locale: Locale
)
