/*
 * Gson wrapper for one flight key; the JSON key is the lowercase flightkey.
 */
package com.ba.mobile.pushnotifications.model.network

import com.google.gson.annotations.SerializedName

data class PushNotificationFlightKey(
    @SerializedName("flightkey") val flightKey: String
)
