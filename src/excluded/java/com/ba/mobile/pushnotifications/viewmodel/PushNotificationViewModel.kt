/*
 * Keeps the device's push-notification registration in step with the user's opt-in and the push
 * feature flags. It also registers upcoming flights for notifications, turns incoming notification
 * data into typed payloads, and reports opt-in status to analytics. Each remote operation runs as
 * an Orbit intent in the same way: set Loading true, call a messaging or flights use case, log any
 * failure to both loggers, and reset Loading to false in finally. refreshRegistration is the main
 * entry point; it chooses between registering and deregistering, then always launches the
 * flag-based deregistration. A successful registration is signalled through the
 * RegistrationCompleted side effect.
 */
package com.ba.mobile.pushnotifications.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import java.time.Instant
import java.util.Locale
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsManager
import unnamed.AnalyticsVariable
import unnamed.BannerNotificationRules
import unnamed.Booking
import unnamed.ErrorLogger
import unnamed.ErrorLogger2
import unnamed.FeatureFlags
import unnamed.Flight
import unnamed.MessagingUseCase
import unnamed.NotificationCategory
import unnamed.NotificationPayload
import unnamed.PassengerName
import unnamed.FeatureStore
import unnamed.TrackAction
import unnamed.UpcomingFlightsUseCase

class PushNotificationViewModel(
    private val messagingUseCase: MessagingUseCase,
    private val upcomingFlightsUseCase: UpcomingFlightsUseCase,
    private val featureFlags: FeatureFlags,
    private var settingsDataHelper: FeatureStore,
    private val logger: ErrorLogger,
    private val analyticsManager: AnalyticsManager,
    private val trackAction: TrackAction,
    private var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider,
) : ViewModel(), ContainerHost<PushNotificationViewModel.State, PushNotificationViewModel.Action> {

    /**
     * Idle is only the initial state; once any intent finishes, the state stays Loading(false) and
     * never returns to Idle.
     */
    sealed interface State {
        object Idle : State
        data class Loading(val isLoading: Boolean): State
    }

    /**
     * Emitted only after registerDevice succeeds, never on failure.
     */
    sealed interface Action {
        object RegistrationCompleted : Action
    }

    override val container =
        container<State, Action>(initialState = State.Idle)

    fun refreshRegistration(isPushEnabled: Boolean) {
        // Reports opt-out analytics when no opt-in is stored, settings are not synced and either
        // push flag is on; trackOptIn checks the flags again itself.
        if (!settingsDataHelper.hasStoredOptIn() && !settingsDataHelper.isSettingsSynced() && (featureFlags.isPushFeatureEnabled() || featureFlags.isPushFeatureLegacyEnabled())) {
            trackOptIn(isOnline = false)
        }
        // If push is enabled but unsupported or the user has not opted in, neither branch runs.
        if (!isPushEnabled) {
            deRegisterDevice()
        } else if (isPushSupported() && settingsDataHelper.isOptedIn()){
            // Registration uses only the default locale's language, for example "en" for an
            // English locale with any region.
            val languageCode = Locale.getDefault().language
            registerDevice(languageCode)
        }

        // Launched as its own intent whichever branch ran above.
        deregisterDeviceForOffFeatureFlags()
    }

    fun onBookingsLoaded(
        bookings: List<Booking>?,
        frequentFlyerNumber: String,
        fullName: PassengerName
    ) {
        // Null bookings skip registration entirely, but an empty list still launches the intent
        // and registers an empty flight list.
        bookings?.let { registerUpcomingFlights(bookings, frequentFlyerNumber, fullName) }
    }

    @VisibleForTesting
    fun deRegisterDevice() = intent {
        try {
            reduce { State.Loading(isLoading = true) }
            messagingUseCase.deregisterDevice()
            // Opt-out is tracked only after deregistration succeeds, because a thrown exception
            // skips this line.
            trackOptIn(isOnline = false)
        } catch (th: Throwable) {
            logger.logException(th)
            ErrorLogger2.logError("Failed to deregister device from push notifications: ${th.message}")
        } finally {
            reduce { State.Loading(isLoading = false) }
        }
    }

    fun deregisterDeviceForOffFeatureFlags() = intent{
        try {
            reduce { State.Loading(isLoading = true) }
            // Unlike deRegisterDevice, this path sends no opt-in analytics.
            messagingUseCase.deregisterDeviceForFlags()
        } catch (th: Throwable) {
            logger.logException(th)
            ErrorLogger2.logError("Push notification has failed to deregister device for remote switches: ${th.message}")
        } finally {
            reduce { State.Loading(isLoading = false) }
        }
    }

    fun isPushSupported(): Boolean {
        // Any one of the three is enough, so the legacy flag alone makes push count as supported.
        return messagingUseCase.isMessagingSupported() || messagingUseCase.isDeviceSupported() || featureFlags.isPushFeatureLegacyEnabled()
    }

    fun logNotificationEvent(type: String?, subType: String?) {
        // Null parts appear as the text "null", so a missing subtype gives a value such as
        // "Manual: null".
        trackAction(AnalyticsVariable.NOTIFICATIONS_EVAR, "$type: $subType")
    }

    @VisibleForTesting
    fun registerDevice(languageCode: String) = intent{
        try {
            reduce { State.Loading(isLoading = true) }
            messagingUseCase.registerDevice(languageCode = languageCode)
            postSideEffect(Action.RegistrationCompleted)
        } catch (th: Throwable) {
            logger.logException(th)
            ErrorLogger2.logError("Push notification has failed to register device: ${th.message}")
        } finally {
            reduce { State.Loading(isLoading = false) }
        }
    }

    @VisibleForTesting
    fun registerUpcomingFlights(allBookings: List<Booking>, frequentFlyerNumber: String, fullName: PassengerName) = intent{
        try {
            reduce { State.Loading(isLoading = true) }
            // Only flights that pass the arrival-time filter in upcomingFlights are registered;
            // opt-in is tracked as online afterwards.
            val flights = upcomingFlights(allBookings)
            upcomingFlightsUseCase.registerFlights(flights, frequentFlyerNumber, fullName)
            trackOptIn(isOnline = true)
        } catch (th: Throwable) {
            logger.logException(th)
            ErrorLogger2.logError("Push notification has failed to register upcoming flights: ${th.message}")
        } finally {
            reduce { State.Loading(isLoading = false) }
        }
    }

    fun parseNotificationIntent(intentData: MutableMap<String, String>?): NotificationPayload? {
        var notificationTypeObject: NotificationPayload? = null

        // Returns null for a null or empty map, or when no branch below matches.
        if (!intentData.isNullOrEmpty()) {
            val type = intentData["notificationType"]
            val subType = intentData["notificationSubType"]
            val notificationData = mutableMapOf<String, String>()

            // Branch order matters: a Baggage or Manual type is never treated as a banner, even if
            // the banner rule would also match it. A null type fails both equals checks.
            when {
                type.equals("Baggage", ignoreCase = true) -> {
                    logNotificationEvent(type, subType)

                    val flightKey = intentData["flightKey"]
                    // The booking reference is the text before the first "-", or the whole key if
                    // it has no dash; it is empty when flightKey is missing.
                    val bookingReference = flightKey?.split("-")?.get(0) ?: ""
                    notificationData["bookingReference"] = bookingReference

                    val departureDate =
                        intentData["flightKey"]?.drop(12)?.take(8) ?: ""
                    notificationData["departureDate"] = departureDate

                    // The type keeps its incoming casing, even though matching ignored case.
                    notificationData["notificationType"] = type ?: ""
                    notificationData["notificationSubType"] = subType ?: ""

                    notificationTypeObject =
                        NotificationPayload(NotificationCategory.BAGGAGE, notificationData)
                }

                type.equals("Manual", ignoreCase = true) -> {
                    logNotificationEvent(type, subType)
                    notificationData["notificationType"] = type ?: ""
                    notificationData["notificationSubType"] = subType ?: ""
                    notificationTypeObject =
                        NotificationPayload(NotificationCategory.MANUAL, notificationData)
                }
                BannerNotificationRules.isBanner(intentData) -> {
                    // A banner copies every incoming entry unchanged and, unlike the other
                    // branches, logs no notification event.
                    notificationData.putAll(intentData)
                    notificationTypeObject =
                        NotificationPayload(NotificationCategory.BANNER, notificationData)
                }
            }
        }
        return notificationTypeObject
    }

    fun trackOptIn(isOnline: Boolean) {
        // Does nothing when both push flags are off; otherwise sends the Y or N journey-status key
        // under the opt-in variable.
        if (featureFlags.isPushFeatureEnabled() || featureFlags.isPushFeatureLegacyEnabled()) {
            val value = if (isOnline) {
                AnalyticsVariable.JOURNEY_STATUS_Y.contextDataKey
            } else {
                AnalyticsVariable.JOURNEY_STATUS_N.contextDataKey
            }
            analyticsManager.track(
                AnalyticsVariable.NOTIFICATIONS_OPT_IN_EVAR.contextDataKey,
                mapOf(
                    Pair(
                        AnalyticsVariable.NOTIFICATIONS_OPT_IN_EVAR.contextDataKey,
                        value
                    )
                ),
                adobeAnalyticsGlobalDataProvider.globalData()
            )
        }
    }

    /**
     * The default offset is 86,400,000 ms, which is 24 hours. A flight is kept while its arrival
     * plus the offset is still after now. For example, a flight that landed 10 hours ago gives 14
     * hours from now and is kept.
     */
    fun upcomingFlights(allBookings: List<Booking>, arrivalTimeOffsetInMillis: Long = 24 * 60 * 60 * 1000L): List<Flight> {
        val flights = mutableListOf<Flight>()

        for (booking in allBookings) {
            booking.flightData()?.flights()?.let { flightList ->
                if (flightList.isNotEmpty()) {
                    flightList.forEach { flight ->
                        val flightLandingTime = flight.arrivalDate()?.toInstant()?.plusMillis(
                            arrivalTimeOffsetInMillis)
                        // A flight with no arrival date gives null here and is dropped.
                        if (flightLandingTime?.isAfter(Instant.now()) == true) {
                            flights.add(flight)
                        }
                    }
                }
            }
        }
        // Results from all bookings are merged into one list and ordered by ascending sortKey.
        return flights.sortedWith(compareBy { it.sortKey() })
    }

    fun onDeregister(){
        deRegisterDevice()
    }
}
