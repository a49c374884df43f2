/*
 * A contract for push notification device registration and flight subscriptions. Every member is a
 * suspend function, so callers need a coroutine. Device calls take a token, a device id,
 * subscription names and a language code. Flight calls take the device id and a frequent flyer
 * number.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightIndex
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightKey

interface PushNotificationRepository {
    suspend fun registerDevice(
        token: String,
        deviceId: String,
        subscriptions: List<String>,
        languageCode: String
    )

    suspend fun unregisterDevice(deviceId: String)
    suspend fun updateFlightSubscriptions(
        deviceId: String,
        flights: List<PushNotificationFlightIndex>,
        frequentFlyerNumber: String
    )

    /**
     * Takes only the device id and no flight list.
     */
    suspend fun deleteFlightSubscriptions(deviceId: String)
    /**
     * Flights are keys here, not the indexes updateFlightSubscriptions takes.
     */
    suspend fun registerFlightKeys(
        deviceId: String,
        flights: List<PushNotificationFlightKey>,
        frequentFlyerNumber: String,
        fullName: FullName,
    )

    /**
     * Takes the same parameters as registerDevice.
     */
    suspend fun updateDeviceSubscriptions(
        token: String,
        deviceId: String,
        subscriptions: List<String>,
        languageCode: String,
    )
}
