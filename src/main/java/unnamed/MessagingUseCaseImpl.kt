/*
 * Registers the device for right-to-fly and baggage push categories, chosen from login state and
 * feature flags, and deregisters it again. Three data-store booleans record which registrations
 * succeeded. clearCache uses them to undo only the registrations the current flags no longer
 * allow, refresh undoes everything unconditionally, and getSettings runs refresh for Rx callers.
 */
package unnamed

import io.reactivex.Completable
import kotlinx.coroutines.rx3.rxCompletable

class MessagingUseCaseImpl(
    private val tokenUseCase: AsyncStringProvider,
    private val featureFlags: FeatureFlags,
    private var settingsDataHelper: FeatureStore,
    private val pushNotificationsRepository: PushNotificationRepository,
    private val deviceIdRepository: DeviceIdProvider,
    private val dataStoreManagerBlocking: DataStoreManager
) : PushRegistrar {

    companion object {
        /**
         * Both refresh and clearCache reset this counter to 0 after deregistering; nothing in this
         * class reads it.
         */
        const val KEY_UPCOMING_FLIGHTS = "PushNotificationUpcomingFlights"
    }

    override fun isAvailable(): Boolean {
        return !settingsDataHelper.isLoggedIn && featureFlags.isBookingConfirmed
    }

    /**
     * Deregisters every category regardless of flags or stored booleans; a repository call that
     * throws stops the later steps from running.
     */
    override suspend fun refresh() {
        Logger.info("Deregistering device from all push notifications")

        val deviceId = deviceIdRepository.getDeviceId()

        pushNotificationsRepository.unregisterDevice(deviceId)
        setRtfRegistered(false)

        Logger.info("Device successfully deregistered from RTF push notifications")

        pushNotificationsRepository.deleteFlightSubscriptions(deviceId)
        setBaggageRegistered(false)
        setBaggagePnrRegistered(false)

        Logger.info("Device successfully deregistered from baggage push notifications")
        
        dataStoreManagerBlocking.setInt(KEY_UPCOMING_FLIGHTS, 0)
    }
    
    /**
     * Wraps the suspend call for Rx callers, so any exception from refresh arrives as the
     * Completable's error.
     */
    override fun getSettings(): Completable = Completable.fromPublisher(rxCompletable { refresh() }.toFlowable<Unit>())
    
    /**
     * Undoes only registrations whose stored boolean is set but whose enabling flags are now off,
     * then resets the upcoming-flights counter.
     */
    override suspend fun clearCache() {
        val deviceId = deviceIdRepository.getDeviceId()

        // Right-to-fly stays only while travel insurance is required; turning that flag off while
        // the RTF boolean is still true unregisters the device.
        if (!featureFlags.isTravelInsuranceRequired && isRtfRegistered()) {
            pushNotificationsRepository.unregisterDevice(deviceId)
            setRtfRegistered(false)

            Logger.info("Device successfully deregistered from RTF push notifications")
        }

        // Once booking is no longer confirmed, neither baggage branch in getBaggageTypes applies,
        // so the baggage registration is dropped along with its PNR marker.
        if (!featureFlags.isBookingConfirmed && isBaggageRegistered()) {
            setBaggageRegistered(false)
            setBaggagePnrRegistered(false)
            pushNotificationsRepository.deleteFlightSubscriptions(deviceId)

            Logger.info("Device successfully deregistered from baggage push notifications")
        }

        // If booking is still confirmed but meal availability is off, isLoggedIn() returns false,
        // so a baggage registration made through that path, with its PNR boolean true, is removed
        // here.
        if (featureFlags.isBookingConfirmed && !featureFlags.isMealAvailable && isBaggagePnrRegistered()) {
            pushNotificationsRepository.deleteFlightSubscriptions(deviceId)
            setBaggageRegistered(false)
            setBaggagePnrRegistered(false)

            Logger.info("Device successfully deregistered from PNR baggage push notifications")
        }
        
        dataStoreManagerBlocking.setInt(KEY_UPCOMING_FLIGHTS, 0)
    }
    
    /**
     * Despite its name, this needs the stored login state plus both the meal and booking flags; a
     * logged-in user with meal unavailable gives false.
     */
    override fun isLoggedIn(): Boolean =
        settingsDataHelper.isLoggedIn
                && featureFlags.isMealAvailable
                && featureFlags.isBookingConfirmed

    /**
     * Registers the device for whichever categories the current flags enable, sending languageCode
     * with each request.
     */
    override suspend fun setLanguage(languageCode: String) {
        val baggageTypes = getBaggageTypes()
        val rtfTypes = getRightToFlyTypes()

        // Fails before any device ID or token is fetched when neither category is enabled.
        if (rtfTypes.isEmpty() && baggageTypes.isEmpty()) {
            Logger.warn("Attempting to register with push notifications not enabled")
            throw IllegalStateException("Push Notifications not enabled in feature flags")
        }

        val deviceId = deviceIdRepository.getDeviceId()
        Logger.info("Device ID = $deviceId")

        Logger.info("Getting Firebase token")
        val token = tokenUseCase.fetchString()

        with(Logger) {
            if (rtfTypes.isNotEmpty()) {
                // Each category is attempted separately, so a failure in one is logged and
                // swallowed without stopping the other; its stored boolean is set only after the
                // repository call returns.
                runCatching {
                    pushNotificationsRepository.registerDevice(
                        token,
                        deviceId,
                        rtfTypes,
                        languageCode
                    )
                    setRtfRegistered(true)
                    Logger.info("Registered device for $rtfTypes push notifications")
                }.onFailure {
                    Logger.error("Failed to register device for $rtfTypes push notifications")
                    Logger.error(it)
                }
            }

            if (baggageTypes.isNotEmpty()) {
                runCatching {
                    pushNotificationsRepository.updateDeviceSubscriptions(
                        token,
                        deviceId,
                        baggageTypes,
                        languageCode
                    )
                    setBaggageRegistered(true)
                    // Records whether baggage was registered through the logged-in path, which the
                    // PNR check in clearCache relies on.
                    setBaggagePnrRegistered(isLoggedIn())
                    Logger.info("Registered device for $baggageTypes push notifications")
                }.onFailure {
                    Logger.error("Failed register device for $baggageTypes push notifications")
                    Logger.error(it)
                }
            }
        }
    }

    /**
     * Adds BAGGAGE for a logged-in user only when the meal and booking flags are both on, or for a
     * logged-out user when booking is confirmed; otherwise the list is empty.
     */
    fun getBaggageTypes(): List<String> = buildList {
        when {
            isLoggedIn() -> add(PushCategory.BAGGAGE.type)
            !settingsDataHelper.isLoggedIn
                    && featureFlags.isBookingConfirmed -> add(PushCategory.BAGGAGE.type)
        }
    }

    fun getRightToFlyTypes(): List<String> = buildList {
        if (
            !settingsDataHelper.isLoggedIn
            && featureFlags.isTravelInsuranceRequired
        ) {
            add(PushCategory.RIGHT_TO_FLY.type)
        }
    }

    /**
     * Each registration boolean defaults to false when its key was never written.
     */
    fun isBaggageRegistered(): Boolean =
        dataStoreManagerBlocking.getBoolean("PushRegisteredBaggage", false)

    fun isBaggagePnrRegistered(): Boolean =
        dataStoreManagerBlocking.getBoolean("PushRegisteredBaggagePNR", false)

    fun isRtfRegistered(): Boolean =
        dataStoreManagerBlocking.getBoolean("PushRegisteredRTF", false)

    fun setBaggageRegistered(state: Boolean) =
        dataStoreManagerBlocking.setBoolean("PushRegisteredBaggage", state)

    fun setBaggagePnrRegistered(state: Boolean) =
        dataStoreManagerBlocking.setBoolean("PushRegisteredBaggagePNR", state)

    fun setRtfRegistered(state: Boolean) =
        dataStoreManagerBlocking.setBoolean("PushRegisteredRTF", state)
}
