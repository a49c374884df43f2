/*
 * Implements the push-notification repository by forwarding each call, always inside
 * oAuthWrapper.runBlock, to one of two remote services. Device registration, unregistration and
 * flight-index subscriptions go to pushNotificationService. Subscription deletion, flight-key
 * registration and device topic subscriptions go to pushNotificationServiceAWS. Nothing is cached,
 * checked or transformed here, so any exception from runBlock or the services reaches the caller.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightIndex
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightKey

class PushNotificationsRepositoryImpl(
    private val oAuthWrapper: SuspendBlockRunner,
    private val pushNotificationService: PushNotificationService,
    private val pushNotificationServiceAWS: PushNotificationServiceAws
): PushNotificationRepository {

    override suspend fun registerDevice(
        deviceId: String,
        memberId: String,
        deviceDetails: List<String>,
        appMetaData: String
    ) {
        oAuthWrapper.runBlock { pushNotificationService.registerDevice(deviceId, memberId, deviceDetails, appMetaData) }
    }

    override suspend fun unregisterDevice(deviceId: String) {
        oAuthWrapper.runBlock { pushNotificationService.unregisterDevice(deviceId) }
    }

    override suspend fun updateFlightSubscriptions(
        deviceId: String,
        upcomingFlightsPnrs: List<PushNotificationFlightIndex>,
        memberId: String
    ) {
        oAuthWrapper.runBlock { pushNotificationService.updateFlightSubscriptions(deviceId, upcomingFlightsPnrs, memberId) }
    }

    override suspend fun deleteFlightSubscriptions(deviceId: String) {
        // Deleting subscriptions is done by deregistering the whole device, keyed by deviceId, on
        // the AWS service.
        return oAuthWrapper.runBlock { pushNotificationServiceAWS.deregisterDevice(deviceId) }
    }

    /**
     * The flights are keyed by endPointArn here, not by deviceId as in updateFlightSubscriptions.
     */
    override suspend fun registerFlightKeys(
        endPointArn: String,
        upcomingFlightsKeys: List<PushNotificationFlightKey>,
        topics: String,
        fullName: FullName
    ) {
        // topics is a single String here, unlike the List<String> that updateDeviceSubscriptions takes.
        return oAuthWrapper.runBlock { pushNotificationServiceAWS.registerUpcomingFlights(endPointArn, upcomingFlightsKeys,  topics, fullName)}
    }

    override suspend fun updateDeviceSubscriptions(
        deviceId: String,
        memberId: String,
        topics: List<String>,
        fullName: String
    ) {
        // Sends memberId, topics and fullName to the AWS service, which is a separate record from
        // the one registerDevice sends to pushNotificationService.
        return oAuthWrapper.runBlock { pushNotificationServiceAWS.registerDevice(deviceId, memberId, topics, fullName) }
    }
}
