/*
 * Registers a user's upcoming flights for push notifications. Under one flag it updates flight
 * subscriptions using flight index strings; under another it registers flight keys with the
 * frequent flyer number and full name. When either flag is set, it then stores the list's hash
 * code. Both kinds of identifier are built by joining segment fields with a compact formatted
 * departure date and then dropping duplicate strings.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightIndex
import com.ba.mobile.pushnotifications.model.network.PushNotificationFlightKey

class UpcomingFlightsUseCase(
    val featureFlags: BookingPreferences,
    val pushNotificationsRepository: PushNotificationRepository,
    val deviceIdRepository: DeviceIdProvider,
    val dataStoreManagerBlocking: DataStoreManagerBlocking,
) : NotificationSettings {

    override suspend fun registerUpcomingFlights(
        upcomingFlights: List<FlightSegment>,
        frequentFlyerNumber: String,
        fullName: FullName,
    ) {
        // Each branch asks for the device id separately, and both flags are read again in the
        // final check.
        if (featureFlags.isTravelInsuranceRequired()) {
            pushNotificationsRepository.updateFlightSubscriptions(deviceIdRepository.getDeviceId(), buildFlightIndexes(upcomingFlights), frequentFlyerNumber)
        }
        if (featureFlags.isBookingConfirmed()) {
            pushNotificationsRepository.registerFlightKeys(
                deviceIdRepository.getDeviceId(),
                buildFlightKeys(upcomingFlights),
                frequentFlyerNumber,
                fullName,
            )
        }

        // The hash is stored only when at least one registration ran, under a fixed key, as an
        // Int; an empty list still stores its hash.
        if (featureFlags.isTravelInsuranceRequired() || featureFlags.isBookingConfirmed()) {
            dataStoreManagerBlocking.putInt(key = "PushNotificationUpcomingFlights", upcomingFlights.hashCode())
        }
    }

    fun formatFlightDate(flightSegment: FlightSegment): String = DateFormatter.formatCompactDateTime(flightSegment.departureDateTimeAsString)

    /**
     * Index is carrier, suffix, departure airport and formatted date with no separators: carrier
     * BA, empty suffix, airport LHR and date D give BALHRD. Segments that give the same string are
     * kept once.
     */
    fun buildFlightIndexes(upcomingFlights: List<FlightSegment>): List<PushNotificationFlightIndex> = upcomingFlights
        .map {
            PushNotificationFlightIndex(
                String.format(
                    "%s%s%s%s",
                    it.marketedCarrierCode,
                    it.marketedSuffix,
                    it.departureAirportCode,
                    formatFlightDate(it),
                ),
            )
        }
        .distinctBy { it.flightIndex }

    /**
     * Key is the booking reference, a dash, then carrier, suffix, departure, arrival and the
     * formatted date: reference R, carrier BA, empty suffix, LHR, JFK and date D give R-BALHRJFKD.
     * Duplicate keys are kept once, first occurrence wins.
     */
    fun buildFlightKeys(upcomingFlights: List<FlightSegment>): List<PushNotificationFlightKey> = upcomingFlights
        .map {
            PushNotificationFlightKey(
                String.format(
                    "%s-%s%s%s%s%s",
                    it.bookingReference,
                    it.marketedCarrierCode,
                    it.marketedSuffix,
                    it.departureAirportCode,
                    it.arrivalAirportCode,
                    formatFlightDate(it),
                ),
            )
        }.distinctBy { it.flightKey }
}
