/*
 * Gson request body that subscribes a device to flights listed by index; frequentFlyerNumber is
 * written as ffNumber.
 */
package com.ba.mobile.pushnotifications.model.network

import com.google.gson.annotations.SerializedName

data class PushNotificationFlightSubscriptionRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("flights") val flights: List<PushNotificationFlightIndex>,
    @SerializedName("ffNumber") val frequentFlyerNumber: String
)
