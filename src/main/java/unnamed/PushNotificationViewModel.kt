/*
 * Drives push-notification registration through an Orbit container. Each action runs as an intent
 * that sets State.Loading(true), calls messagingUseCase or upcomingFlightsUseCase, and always ends
 * with Loading(false), logging any throwable instead of rethrowing it. Booking lists are first
 * reduced to segments that arrived within the last 24 hours or arrive later, sorted by departure.
 * Incoming notification data maps are classified into baggage, manual or banner PushData. Opt-in
 * changes go to analytics only when one of two featureFlags checks passes, and
 * onOsNotificationsChanged combines these steps when the OS-level setting changes.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem
import java.time.Instant
import java.util.Locale
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

class PushNotificationViewModel(
    private val messagingUseCase: SettingsRepository,
    private val upcomingFlightsUseCase: NotificationSettings,
    private val featureFlags: BookingPreferences,
    var settingsDataHelper: FeatureStore,
    private val logger: Logger,
    private val analyticsManager: AnalyticsManager,
    private val trackAction: ActionListener,
    var adobeAnalyticsGlobalDataProvider: AttributesProvider,
) : ViewModel(), ContainerHost<PushNotificationViewModel.State, PushNotificationViewModel.SideEffect> {

    /**
     * Starts in Idle; no step returns to Idle, so after the first intent the state stays at
     * Loading(false).
     */
    private val stateContainer = container<State, SideEffect>(State.Idle)
    override val container: Container<State, SideEffect>
        get() = stateContainer

    fun registerBookings(
        allBookings: List<BookingRecord>?,
        frequentFlyerNumber: String,
        fullName: FullName
    ) {
        // A null booking list launches nothing; an empty one still runs the intent and registers
        // an empty segment list.
        allBookings?.let { bookings ->
            registerUpcomingFlights(bookings, frequentFlyerNumber, fullName)
        }
    }

    /**
     *   Deregister from a service provider.
     **/
    @VisibleForTesting
    fun deRegisterDevice() = intent {
        try {
            reduce { State.Loading(true) }
            // trackOptIn(false) runs only if refresh() returns without throwing; the finally block
            // clears Loading whether or not it fails.
            messagingUseCase.refresh()
            trackOptIn(false)
        } catch (throwable: Throwable) {
            logger.logException(throwable)
            AppLogger.logger.log("Failed to deregister device from push notifications: ${throwable.message}")
        } finally {
            reduce { State.Loading(false) }
        }
    }

    /**
     * Unlike deRegisterDevice, this path calls clearCache() and sends no opt-in analytics.
     */
    fun deregisterDeviceForOffFeatureFlags() = intent {
        try {
            reduce { State.Loading(true) }
            messagingUseCase.clearCache()
        } catch (throwable: Throwable) {
            logger.logException(throwable)
            AppLogger.logger.log("Push notification has failed to deregister device for remote switches: ${throwable.message}")
        } finally {
            reduce { State.Loading(false) }
        }
    }

    fun isPushEnabled() = with(messagingUseCase) {
        // True when any one of the three checks passes; they are evaluated left to right and stop
        // at the first true result.
        isAvailable() || isLoggedIn() || (featureFlags.isTravelInsuranceRequired())
    }

    fun trackNotificationEvar(notificationType: String?, subType: String?) {
        // Sends one string built from both values, so a null part appears as the text null: type
        // Baggage with no subtype gives "Baggage: null".
        trackAction.handleAction(ContextDataKey.NOTIFICATIONS_EVAR, "$notificationType: $subType")
    }

    /**
     *   Register device with the service provider
     */
    @VisibleForTesting
    fun registerDevice(languageCode: String) = intent {
        try {
            reduce { State.Loading(true) }
            messagingUseCase.setLanguage(languageCode)
            // Done is posted only after setLanguage succeeds, so observers get no side effect on
            // failure.
            postSideEffect(SideEffect.Done)
        } catch (throwable: Throwable) {
            logger.logException(throwable)
            AppLogger.logger.log("Push notification has failed to register device: ${throwable.message}")
        } finally {
            reduce { State.Loading(false) }
        }
    }

    /**
     * Register upcoming flights with the service provider
     */
    @VisibleForTesting
    fun registerUpcomingFlights(
        allBookings: List<BookingRecord>,
        frequentFlyerNumber: String,
        fullName: FullName
    ) = intent {
        try {
            reduce { State.Loading(true) }
            // Uses the default 24-hour offset; trackOptIn(true) follows only if registration does
            // not throw.
            val upcomingFlightSegments = filterUpcomingSegments(allBookings)
            upcomingFlightsUseCase.registerUpcomingFlights(upcomingFlightSegments, frequentFlyerNumber, fullName)
            trackOptIn(true)
        } catch (throwable: Throwable) {
            logger.logException(throwable)
            AppLogger.logger.log("Push notification has failed to register upcoming flights: ${throwable.message}")
        } finally {
            reduce { State.Loading(false) }
        }
    }

    fun parseNotificationIntent(intentData: Map<String, String>?): PushData? {
        intentData?.let { data ->
            if (data.isNotEmpty()) {
                val notificationType: String? = data["notificationType"]
                val notificationSubType: String? = data["notificationSubType"]

                val baggageDataMap = mutableMapOf<String, String>()

                // Matching is case-insensitive, and a missing notificationType fails both
                // comparisons, so such data can only become a BANNER result.
                if (notificationType.equals("Baggage", true)) {
                    trackNotificationEvar(notificationType, notificationSubType)
                    // The flight key starts with the booking reference, followed by "-"
                    val bookingRef =
                        data["flightKey"]?.split("-")?.get(0).orEmpty()

                    // For flightKey REF1-XYZ12345678ABCD this stores REF1; a key without a dash
                    // gives the whole key, and a missing key gives an empty string.
                    baggageDataMap["bookingReference"] = bookingRef

                    // The departure date is the first 8 of the last 12 characters of the flight key
                    val departureDate = data["flightKey"]?.takeLast(12)
                        ?.take(8).orEmpty()
                    // Same example: the last 12 characters are 12345678ABCD, so 12345678 is
                    // stored; a key shorter than 12 characters yields at most its first 8
                    // characters.
                    baggageDataMap["departureDate"] = departureDate
                    baggageDataMap["notificationType"] =
                        notificationType.orEmpty()
                    baggageDataMap["notificationSubType"] =
                        notificationSubType.orEmpty()
                    return PushData(PushCategory.BAGGAGE, baggageDataMap)
                } else if (notificationType.equals("Manual", true)) {
                    trackNotificationEvar(notificationType, notificationSubType)
                    baggageDataMap["notificationType"] =
                        notificationType.orEmpty()
                    baggageDataMap["notificationSubType"] =
                        notificationSubType.orEmpty()
                    // MANUAL results carry only the type and subtype, with no booking fields.
                    return PushData(PushCategory.MANUAL, baggageDataMap)
                } else if (WarningBannerItem.hasAlertDescription(data)) {
                    // Banner data passes on every key from the payload unchanged, and no analytics
                    // event is sent for it.
                    baggageDataMap.putAll(data)
                    return PushData(PushCategory.BANNER, baggageDataMap)
                }

            }
        }
        return null
    }

    fun trackOptIn(isOptIn: Boolean) {
        // Opt-in status is reported only when isBookingConfirmed or isTravelInsuranceRequired
        // returns true; otherwise the call does nothing.
        if (!featureFlags.isBookingConfirmed() && !featureFlags.isTravelInsuranceRequired()) return
        val status = if (isOptIn) ContextDataKey.JOURNEY_STATUS_Y.contextDataKey
        else ContextDataKey.JOURNEY_STATUS_N.contextDataKey
        val event = ContextDataKey.NOTIFICATIONS_OPT_IN_EVAR.contextDataKey
        // The event key is also the single map key, paired with the Y or N status and sent with
        // the global attributes.
        analyticsManager.logEvent(
            event,
            mapOf(event to status),
            adobeAnalyticsGlobalDataProvider.attributes
        )
    }

    /**
     * Default offset is 24 * 60 * 60 * 1000 = 86,400,000 ms. A segment is kept while arrival plus
     * offset is after now: one that arrived 10 hours ago has 14 hours left and is kept, while one
     * that arrived 30 hours ago is dropped. Segments with no arrival date add nothing, and neither
     * do bookings with no itinerary or segments.
     */
    fun filterUpcomingSegments(
        allBookings: List<BookingRecord>,
        arrivalTimeOffsetInMillis: Long = 24 * 60 * 60 * 1000
    ): List<FlightSegment> {
        val upcomingFlights = mutableListOf<FlightSegment>()
        allBookings.forEach { booking ->
            val segments = booking.itinerary?.flightSegments
            if (!segments.isNullOrEmpty()) {
                segments.forEach { segment ->
                    val futureTime = segment.arrivalLocalDate?.toInstant()
                        ?.plusMillis(arrivalTimeOffsetInMillis)
                    if (futureTime?.isAfter(Instant.now()) == true) {
                        val newSegment = segment
                        upcomingFlights.add(newSegment)
                    }
                }
            }
        }
        // Returns a new list ordered by departure date through FlightSegmentComparator.
        return upcomingFlights.sortedWith(FlightSegmentComparator())
    }

    fun onUserLogout() {
        deRegisterDevice()
    }

    fun onOsNotificationsChanged(isOSLevelNotificationsEnabled: Boolean) {
        // Reports an opt-out to analytics when no opt-in has been stored and settings are not yet
        // synced; the flag check here repeats the one inside trackOptIn.
        if (!settingsDataHelper.hasStoredOptIn()
            && !settingsDataHelper.isSettingsSynced()
            && (featureFlags.isBookingConfirmed() || featureFlags.isTravelInsuranceRequired())
        ) {
            trackOptIn(false)
        }
        if (!isOSLevelNotificationsEnabled) {
            deRegisterDevice()
        } else if (isPushEnabled() && settingsDataHelper.isOptedIn()) {
            // Registration uses the default locale's language code at the moment of the change.
            val langCode = Locale.getDefault().language
            registerDevice(langCode)
        }
        // Launched on every call, after the deregister or register intent, whatever the OS
        // setting.
        deregisterDeviceForOffFeatureFlags()
    }

    sealed interface State {
        object Idle : State
        /**
         * Loading(false) marks the end of an intent, whether it succeeded or failed.
         */
        data class Loading(val isLoading: Boolean) : State
    }

    sealed interface SideEffect {
        object Done : SideEffect
    }
}
