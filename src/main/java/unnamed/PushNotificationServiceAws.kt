package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightKey

/**
 * The push service for baggage messages: the device's registration and its flights, keyed by
 * flight key, with the passenger's name.
 */
interface PushNotificationServiceAws {
    suspend fun registerDevice(
        token: String,
        deviceId: String,
        subscriptions: List<String>,
        languageCode: String,
    )

    suspend fun deregisterDevice(deviceId: String)

    suspend fun registerUpcomingFlights(
        deviceId: String,
        flights: List<PushNotificationFlightKey>,
        frequentFlyerNumber: String,
        fullName: FullName,
    )
}
