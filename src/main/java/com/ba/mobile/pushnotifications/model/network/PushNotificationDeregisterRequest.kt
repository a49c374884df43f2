/*
 * Gson request body that carries only the device id to deregister.
 */
package com.ba.mobile.pushnotifications.model.network

import com.google.gson.annotations.SerializedName

data class PushNotificationDeregisterRequest(
    @SerializedName("deviceId") val deviceId: String
)
