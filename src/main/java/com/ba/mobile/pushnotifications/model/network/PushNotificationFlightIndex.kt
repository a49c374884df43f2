/*
 * Gson wrapper that writes one flight index under the JSON key flightIndex.
 */
package com.ba.mobile.pushnotifications.model.network

import com.google.gson.annotations.SerializedName

data class PushNotificationFlightIndex(@SerializedName("flightIndex") val flightIndex: String)
