/*
 * Gson request body that registers a device by its id, push token, subscription strings and
 * language code.
 */
package com.ba.mobile.pushnotifications.model.network

import com.google.gson.annotations.SerializedName

data class PushNotificationRegisterRequest(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("pushToken") val pushToken: String,
    @SerializedName("subscriptions") val subscriptions: List<String>,
    @SerializedName("languageCode") val languageCode: String
)
