/*
 * Holds a flight's carrier code, carrier name and flight number, all nullable.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

/**
 * Gson also accepts one-letter alternate keys.
 */
data class FlightKey9(
        @SerializedName(alternate = ["a"], value = "carrierCode") var carrierCode: String? = null,
        @SerializedName(alternate = ["b"], value = "carrierName") var carrierName: String? = null,
        @SerializedName(alternate = ["c"], value = "flightNumber") var flightNumber: String? = null,
)
