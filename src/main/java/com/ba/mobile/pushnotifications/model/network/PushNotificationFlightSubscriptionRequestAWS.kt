/*
 * Flight subscription body that lists flights by flight key rather than index and adds a FullName;
 * the JSON keys are ffNumber and fullName.
 */
package com.ba.mobile.pushnotifications.model.network

import com.ba.mobile.common.model.bookings.local.FullName
import com.google.gson.annotations.SerializedName

data class PushNotificationFlightSubscriptionRequestAWS(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("flights") val flights: List<PushNotificationFlightKey>,
    @SerializedName("ffNumber") val frequentFlyerNumber: String,
    @SerializedName("fullName") val fullName: FullName
)
