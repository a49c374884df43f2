/*
 * A suspending contract whose three members match the first three of PushNotificationRepository in
 * name and parameters.
 */
package unnamed

import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightIndex

interface PushNotificationService {
    suspend fun registerDevice(
        token: String,
        deviceId: String,
        subscriptions: List<String>,
        languageCode: String,
    )

    suspend fun unregisterDevice(deviceId: String)
    suspend fun updateFlightSubscriptions(
        deviceId: String,
        flights: List<PushNotificationFlightIndex>,
        frequentFlyerNumber: String
    )
}
