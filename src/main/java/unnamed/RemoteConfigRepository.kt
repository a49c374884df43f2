/*
 * Exposes Firebase Remote Config values as typed getters and copies them into the app's switch,
 * message and URL stores. Every getter goes through readValue against a lazily created Remote
 * Config instance. Creating that instance blocks the calling thread until the fetch settings and
 * XML defaults are applied. fetchConfigUpdates fetches and activates newer values and, only when
 * that task succeeds, calls syncAll, which runs the eight sync methods that push current values
 * into the injected stores. Getters are uncached, so the stores hold a snapshot from the last
 * syncAll while getters always show the latest activated values.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import com.ba.mobile.common.featureflags.data.network.model.BiometricsExclusionsJSON
import com.ba.mobile.common.featureflags.data.network.response.CertificateTransparencyResponse
import com.ba.mobile.common.remoteconfig.disruptionsbanner.DisruptionBannerResponse
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import com.ba.mobile.common.remoteconfig.myaccountbanner.data.network.MyAccountBannerResponse
import com.ba.mobile.common.remoteconfig.outagemessages.model.OutageMessages
import com.ba.mobile.common.remoteconfig.protectedurlpaths.network.ProtectedUrlPathListResponse
import com.ba.mobile.common.remoteconfig.termsandconditions.model.TermsAndConditionsResponse
import com.ba.mobile.common.remoteconfig.topdestinations.TopDestinationsJSON
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.concurrent.Executor
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking

/**
 * The eight store dependencies are only written to, through the sync methods; biometricsMapper is
 * only queried, in syncAppSwitches. Getters are open, so a subclass can override single values,
 * and the sync methods then read the overridden ones.
 */
open class RemoteConfigRepository internal constructor(
    private val appDetailsRepository: StatusAccessor,
    private val temporarySwitchesRepository: PreferenceToggles,
    private val remoteSwitchesRepository: RemoteSwitchesStore,
    private val marketingSwitchesRepository: PreferenceFlags,
    private val androidSwitchesRepository: AndroidSwitchesRepository,
    private val appDataURLsRepository: LabelHolder,
    private val appMessagingRepository: AppMessagingRepository,
    private val appSwitchesRepository: AppSwitchesRepository,
    private val biometricsMapper: DeviceExclusionMatcher,
) : RemoteConfigSource, RemoteConfigUpdater, MinimumVersionProvider {

    /**
     * Creation waits until remoteConfig is first read. Kotlin's default lazy is synchronized, so
     * concurrent first readers wait for one initialization instead of running createRemoteConfig
     * twice. this is passed so the companion can call the private awaitTask.
     */
    private val remoteConfigLazy = lazy { createRemoteConfig(this) }

    /**
     * The first access from any getter or sync method triggers the blocking setup in
     * createRemoteConfig, so that first call can stall its thread.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value

    @VisibleForTesting
    fun syncRemoteSwitches() {
        remoteSwitchesRepository.setEncryptUrls(isEncryptUrls)
        remoteSwitchesRepository.setLegalRouteRestrictionsEnabled(isLegalRouteRestrictionsEnabled)
        remoteSwitchesRepository.setChineseRegs(isChineseRegs)
        remoteSwitchesRepository.setUseNewBanner(isUseNewBanner)
        remoteSwitchesRepository.setDigitalRightToFly(isDigitalRightToFly)
        remoteSwitchesRepository.setAccountDeletionEnabled(isAccountDeletionEnabled)
        remoteSwitchesRepository.setUseNewServiceGroupForBafad(isUseNewServiceGroupForBafad)
        remoteSwitchesRepository.setLocalSalesPage(isLocalSalesPage)
        remoteSwitchesRepository.setLppm(isLppm)
        remoteSwitchesRepository.setNewEcLogin(isNewEcLogin)
        remoteSwitchesRepository.setBaggagePushNotifications(isBaggagePushNotifications)
        remoteSwitchesRepository.setPnrPushRegistration(isPnrPushRegistration)
        remoteSwitchesRepository.setBaggageReceipts(isBaggageReceipts)
        remoteSwitchesRepository.setPushNotifications(isPushNotifications)
        remoteSwitchesRepository.setNewUpcomingFlights(isNewUpcomingFlights)
        remoteSwitchesRepository.setUniversalLogin(isUniversalLogin)
        remoteSwitchesRepository.setAccessOverride(true)
        remoteSwitchesRepository.setAccountTierTracker(accountTierTracker)
        remoteSwitchesRepository.setDebugMode(isForceLogout)
    }

    /**
     * Reads a primitive or string value directly; any other type is parsed from JSON with Gson,
     * giving null when the stored string is blank.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> readValue(key: String, returnType: Class<T>): T {
        // Dispatch compares Class objects, and Kotlin's Boolean::class.java, Int::class.java and
        // so on are the primitive classes. A boxed class such as java.lang.Boolean::class.java
        // therefore skips these branches and goes to the Gson branch. The casts are unchecked, so
        // a returnType that does not match T only fails later, where the value is used.
        return when (returnType) {
            String::class.java -> remoteConfig.getString(key) as T
            Boolean::class.java -> remoteConfig.getBoolean(key) as T
            Long::class.java -> remoteConfig.getLong(key) as T
            // Stored as a Long and narrowed with toInt(), which keeps the low 32 bits: 12 stays
            // 12, but 4294967301 (2^32 + 5) becomes 5.
            Int::class.java -> remoteConfig.getLong(key).toInt() as T
            Double::class.java -> remoteConfig.getDouble(key) as T
            // The Double is narrowed to Float, so digits beyond Float precision are rounded away.
            Float::class.java -> remoteConfig.getDouble(key).toFloat() as T
            else -> Gson().let { gson ->
                remoteConfig.getString(key).takeIf { it.isNotBlank() }
                    ?.let { gson.fromJson(it, returnType) }
            } as T
        }
    }

    /**
     * Each getter reads its key afresh on every access. A key with no fetched value falls back to
     * R.xml.remote_config_defaults, then to Firebase's static defaults of false, 0 or an empty
     * string; a key missing from both makes its Boolean getter return false.
     */
    open val isAccountDeletionEnabled: Boolean
        get() = readValue("isAccountDeletionEnabled", Boolean::class.java)

    open val isAmadeusBaggageAllowance: Boolean
        get() = readValue("AmadeusBaggageAllowance", Boolean::class.java)

    open val isAppRating: Boolean
        get() = readValue("AppRating", Boolean::class.java)

    open val isBaggagePushNotifications: Boolean
        get() = readValue("BaggagePushNotifications", Boolean::class.java)

    open val isBaggageReceipts: Boolean
        get() = readValue("BaggageReceipts", Boolean::class.java)

    open val isBotManagerSecurity: Boolean
        get() = readValue("BOTManagerSecurity", Boolean::class.java)

    open val isCashAndAvios: Boolean
        get() = readValue("CashAndAvios", Boolean::class.java)

    open val isChineseRegs: Boolean
        get() = readValue("ChineseRegs", Boolean::class.java)

    open val isColouredBp: Boolean
        get() = readValue("ColouredBP", Boolean::class.java)

    open val isDigitalRightToFly: Boolean
        get() = readValue("DigitalRightToFly", Boolean::class.java)

    open val isEVoucher: Boolean
        get() = readValue("eVoucher", Boolean::class.java)

    open val isEncryptUrls: Boolean
        get() = readValue("EncryptURLs", Boolean::class.java)

    open val isDisableExecLogin: Boolean
        get() = readValue("DisableExecLogin", Boolean::class.java)

    open val isForceLogout: Boolean
        get() = readValue("ForceLogout", Boolean::class.java)

    open val isForceReleaseSettings: Boolean
        get() = readValue("ForceReleaseSettings", Boolean::class.java)

    open val isAdjustedInboundPrice: Boolean
        get() = readValue("AdjustedInboundPrice", Boolean::class.java)

    open val isLegalRouteRestrictionsEnabled: Boolean
        get() = readValue("LegalRouteRestrictionsEnabled", Boolean::class.java)

    open val isLocalSalesPage: Boolean
        get() = readValue("LocalSalesPage", Boolean::class.java)

    open val isLppm: Boolean
        get() = readValue("LPPM", Boolean::class.java)

    open val isMembershipBarcode: Boolean
        get() = readValue("MembershipBarcode", Boolean::class.java)

    open val isMultiLegBp: Boolean
        get() = readValue("MultiLegBP", Boolean::class.java)

    open val isMultiPaxBp: Boolean
        get() = readValue("MultiPaxBP", Boolean::class.java)

    open val isNativeSelling: Boolean
        get() = readValue("NativeSelling", Boolean::class.java)

    /**
     * syncAppDetails also copies this into appDetailsRepository.title, so a change reaches that
     * store only on the next syncAll.
     */
    override fun getMinimumAppVersion(): String =
        readValue("MinimumAppVersion", String::class.java)

    open val isNewAppVersionAvailable: Boolean
        get() = readValue("NewAppVersionAvailable", Boolean::class.java)

    /**
     * JSON-backed getters like this one build a new Gson and reparse the stored string on every
     * call.
     */
    override fun getProtectedUrlPaths(): ProtectedUrlPathListResponse {
        return readValue("BOTProtectedUrlsJSON", ProtectedUrlPathListResponse::class.java)
    }

    open val isNewBoardingPass: Boolean
        get() = readValue("NewBoardingPass", Boolean::class.java)

    override fun getDisruptionBanner(): DisruptionBannerResponse {
        return readValue("DisruptionsBannerJSON", DisruptionBannerResponse::class.java)
    }

    open val isNewUpcomingFlights: Boolean
        get() = readValue("NewUpcomingFlights", Boolean::class.java)

    override fun getMyAccountBanner(): MyAccountBannerResponse {
        return readValue("MyAccountBannerJSON", MyAccountBannerResponse::class.java)
    }

    open val isOlciV2CheckIn: Boolean
        get() = readValue("OLCIv2CheckIn", Boolean::class.java)

    override fun getWarningBanner(): WarningBannerResponseV2 {
        return readValue("WarningBannerDataJSON", WarningBannerResponseV2::class.java)
    }

    open val isOutageMessagesEnabled: Boolean
        get() = readValue("OutageMessages", Boolean::class.java)

    override fun getLegalRouteRestrictions(): LegalRouteRestrictions {
        return readValue("LegalRouteRestrictionsJSON", LegalRouteRestrictions::class.java)
    }

    open val isPnrPushRegistration: Boolean
        get() = readValue("PNRPushRegistration", Boolean::class.java)

    override fun getTopDestinations(): TopDestinationsJSON =
        readValue("TopDestinationsJSON", TopDestinationsJSON::class.java)

    open val isPushNotifications: Boolean
        get() = readValue("PushNotifications", Boolean::class.java)

    /**
     * Returns whether the fetchAndActivate task succeeded, not its Boolean result, so true does
     * not mean new values were activated. With the 15-minute minimum interval, a second call five
     * minutes after a successful one is served from cache, succeeds, returns true and still
     * re-runs syncAll. On failure, timeout or cancellation it returns false, and the stores keep
     * their previous snapshot.
     */
    override suspend fun fetchConfigUpdates(): Boolean {
        // Reading remoteConfig here can trigger the first, blocking initialization on the
        // coroutine's current thread.
        val updated = awaitTask(remoteConfig.fetchAndActivate())
        if (updated) {
            syncAll()
            AppLogger.log("Config params updated")
        } else {
            AppLogger.log("Config params fetch failed")
        }
        return updated
    }

    open val isQuickCheckin: Boolean
        get() = readValue("QuickCheckin", Boolean::class.java)

    override fun getTermsAndConditions(): TermsAndConditionsResponse =
        readValue("TermsAndConditionsAcceptanceJSON", TermsAndConditionsResponse::class.java)

    open val isRtfPushNotifications: Boolean
        get() = readValue("RTFPushNotifications", Boolean::class.java)

    override fun getOutageMessages(): OutageMessages =
        readValue("OutageMessageDataJSON", OutageMessages::class.java)

    open val isRecentSearches: Boolean
        get() = readValue("RecentSearches", Boolean::class.java)

    open val isRewardFlightFinderWebLogin: Boolean
        get() = readValue("RewardFlightFinderWebLogin", Boolean::class.java)

    open val isRewardFlightsCityOnlySearch: Boolean
        get() = readValue("RewardFlightsCityOnlySearch", Boolean::class.java)

    open val rewardFlightsMonthsToShow: Int
        get() = readValue("RewardFlightsMonthsToShow", Int::class.java)

    open val isSaleBanner: Boolean
        get() = readValue("SaleBanner", Boolean::class.java)

    /** Suspends until the task completes and resumes with whether it succeeded. */
    private suspend fun <R> awaitTask(task: Task<R>): Boolean = suspendCoroutine { cont ->
        task.addOnCompleteListener(Executor { it.run() }, FetchCompleteListener(cont))
    }

    /**
     * awaitTask registers this listener with an executor that runs it inline on whichever thread
     * completes the task. Resuming therefore does not need the main thread, which runBlocking in
     * createRemoteConfig may be holding. Failure and cancellation both resume with false, and the
     * task's exception is not passed on.
     */
    private class FetchCompleteListener<R>(
        private val continuation: Continuation<Boolean>,
    ) : OnCompleteListener<R> {
        override fun onComplete(task: Task<R>) {
            // A completion listener fires once per task, so the continuation is resumed exactly
            // once, as suspendCoroutine requires.
            continuation.resume(task.isSuccessful)
        }
    }

    open val isUseNewBanner: Boolean
        get() = readValue("UseNewBanner", Boolean::class.java)

    open val isStandardAviosSearchWebLogin: Boolean
        get() = readValue("StandardAviosSearchWebLogin", Boolean::class.java)

    /**
     * syncAll sends this to both remoteSwitchesRepository.setAccountTierTracker and
     * temporarySwitchesRepository.label.
     */
    open val accountTierTracker: String
        get() = readValue("AccountTierTracker", String::class.java)

    open val isTimeline: Boolean
        get() = readValue("Timeline", Boolean::class.java)

    open val adhocMessage: String
        get() = readValue("AdhocMessage", String::class.java)

    open val isUniversalLogin: Boolean
        get() = readValue("UniversalLogin", Boolean::class.java)

    open val adhocMessageExpiry: String
        get() = readValue("AdhocMessageExpiry", String::class.java)

    open val isPouUpgrades: Boolean
        get() = readValue("PouUpgrades", Boolean::class.java)

    open val adhocMessageFr: String
        get() = readValue("AdhocMessageFr", String::class.java)

    open val isWarningBanners: Boolean
        get() = readValue("WarningBanners", Boolean::class.java)

    open val appStoreUrl: String
        get() = readValue("AppStoreURL", String::class.java)

    @VisibleForTesting
    fun syncAndroidSwitches() {
        // ForceLogout also drives setDebugMode in syncRemoteSwitches, so one remote key sets both
        // flags.
        androidSwitchesRepository.isOneTimeLogout = isForceLogout
        androidSwitchesRepository.isColouredBpEnabled = isColouredBp
        androidSwitchesRepository.isTimelineEnabled = isTimeline
        // Parses the CertificateTransparency JSON and stores only the result of its domain()
        // mapping.
        androidSwitchesRepository.certificateTransparencyMode = certificateTransparency.domain()
    }

    /**
     * Read only by syncAppSwitches, where it gates the two web-login switches.
     */
    open val biometricsExclusions: BiometricsExclusionsJSON
        get() = readValue(
            key = "BiometricsExclusions",
            returnType = BiometricsExclusionsJSON::class.java
        )

    @VisibleForTesting
    fun syncAppDataUrls() {
        appDataURLsRepository.label = salesHubBannerUrl
    }

    open val certificateTransparency: CertificateTransparencyResponse
        get() = readValue(
            key = "CertificateTransparency",
            returnType = CertificateTransparencyResponse::class.java
        )

    @VisibleForTesting
    fun syncAppDetails() {
        // Maps remote values onto generically named fields: store URL to subtitle, release flag to
        // isChecked, new-version flag to isVisible, minimum version to title.
        appDetailsRepository.subtitle = appStoreUrl
        appDetailsRepository.isChecked = isForceReleaseSettings
        appDetailsRepository.isVisible = isNewAppVersionAvailable
        appDetailsRepository.title = getMinimumAppVersion()
    }

    open val digitalRightToFlyAvailabilityPeriod: Int
        get() = readValue("DigitalRightToFlyAvailabilityPeriod", Int::class.java)

    @VisibleForTesting
    fun syncAppMessaging() {
        // Passes the English and French ad hoc messages, the expiry string and the OS versions
        // through unchanged.
        appMessagingRepository.setAdhocMessage(adhocMessage)
        appMessagingRepository.setAdhocMessageFr(adhocMessageFr)
        appMessagingRepository.setAdhocMessageExpiryDate(adhocMessageExpiry)
        appMessagingRepository.setOsVersions(osVersions)
    }

    open val isNewEcLogin: Boolean
        get() = readValue("NewECLogin", Boolean::class.java)

    @VisibleForTesting
    fun syncAppSwitches() {
        appSwitchesRepository.setLppyEnabled(isLppm)
        appSwitchesRepository.setUpgradeEnabled(isPouUpgrades)
        appSwitchesRepository.setAppRatingEnabled(isAppRating)
        appSwitchesRepository.setRssEnabled(isRecentSearches)
        appSwitchesRepository.setNfsSellingFlowEnabled(isNativeSelling)
        appSwitchesRepository.setMultipaxBpEnabled(isMultiPaxBp)
        appSwitchesRepository.setQuickCheckinEnabled(isQuickCheckin)
        appSwitchesRepository.setMultilegBpEnabled(isMultiLegBp)
        appSwitchesRepository.setCashAndAviosEnabled(isCashAndAvios)
        appSwitchesRepository.setBarcodeEnabled(isMembershipBarcode)
        appSwitchesRepository.setWarningBannersEnabled(isWarningBanners)
        appSwitchesRepository.setEvouchersEnabled(isEVoucher)
        appSwitchesRepository.setExecLoginDisabled(isDisableExecLogin)
        appSwitchesRepository.setPushNotificationsOn(isRtfPushNotifications)
        appSwitchesRepository.setBaggagePushNotificationsEnabled(isBaggagePushNotifications)
        appSwitchesRepository.setPnrPushRegistrationEnabled(isPnrPushRegistration)
        appSwitchesRepository.setBotManagerEnabled(isBotManagerSecurity)
        appSwitchesRepository.setDigitalRtfAvailabilityPeriod(digitalRightToFlyAvailabilityPeriod)
        appSwitchesRepository.setLocalSalesPage(isLocalSalesPage)
        appSwitchesRepository.setNewEcLogin(isNewEcLogin)
        appSwitchesRepository.offerFlagStore.setEnabled(isBaggageReceipts)
        // Asks biometricsMapper whether this device passes the BiometricsExclusions list; the
        // answer gates both web-login switches below.
        val deviceEnabled =
            biometricsMapper.isAllowedDevice(biometricsExclusions.toExclusionList())
        // Both the remote flag and the device check must be true: with RewardFlightFinderWebLogin
        // true and the device excluded, the store receives false.
        appSwitchesRepository.bookingFlagStore.setRewardFlightFinderWebLogin(deviceEnabled && isRewardFlightFinderWebLogin)
        appSwitchesRepository.bookingFlagStore.setStandardAviosSearchWebLogin(deviceEnabled && isStandardAviosSearchWebLogin)
        appSwitchesRepository.setPushNotificationsEnabled(isPushNotifications)
        appSwitchesRepository.setUseNewUpcomingFlightsEnabled(isNewUpcomingFlights)
        appSwitchesRepository.setUniversalLoginEnabled(isUniversalLogin)
        appSwitchesRepository.setRewardFlightsMonths(rewardFlightsMonthsToShow)
        appSwitchesRepository.setInboundPriceAdjustedEnabled(isAdjustedInboundPrice)
        appSwitchesRepository.setNewBoardingPassEnabled(isNewBoardingPass)
        appSwitchesRepository.setOlcIv2CheckInEnabled(isOlciV2CheckIn)
        appSwitchesRepository.setAmadeusBaggageAllowanceEnabled(isAmadeusBaggageAllowance)
    }

    open val isUseNewServiceGroupForBafad: Boolean
        get() = readValue("UseNewServiceGroupForBafad", Boolean::class.java)

    open val salesHubBannerUrl: String
        get() = readValue("SalesHubBannerURL", String::class.java)

    /**
     * fetchConfigUpdates calls this only after a successful fetch, but it is public, so it can
     * resync the stores at any time. Each sync re-reads keys directly, so one pass reads some keys
     * several times, for example EncryptURLs in both syncTemporarySwitches and syncRemoteSwitches.
     */
    fun syncAll() {
        syncAppDetails()
        syncTemporarySwitches()
        syncRemoteSwitches()
        syncMarketingSwitches()
        syncAndroidSwitches()
        syncAppDataUrls()
        syncAppMessaging()
        syncAppSwitches()
    }

    open val osVersions: String
        get() = readValue("OSVersions", String::class.java)

    @VisibleForTesting
    fun syncMarketingSwitches() {
        // OutageMessages sets isUnlocked and SaleBanner sets isEnabled.
        marketingSwitchesRepository.isUnlocked = isOutageMessagesEnabled
        marketingSwitchesRepository.isEnabled = isSaleBanner
    }

    @VisibleForTesting
    fun syncTemporarySwitches() {
        // Mirrors several keys that syncRemoteSwitches already sends, under generic setter names.
        // RewardFlightsCityOnlySearch reaches a store only here, through setTrackingEnabled.
        temporarySwitchesRepository.setExpanded(isEncryptUrls)
        temporarySwitchesRepository.setChecked(isLegalRouteRestrictionsEnabled)
        temporarySwitchesRepository.setHighlighted(isChineseRegs)
        temporarySwitchesRepository.isVisible = isUseNewBanner
        temporarySwitchesRepository.setSelected(isDigitalRightToFly)
        temporarySwitchesRepository.setReadOnly(isAccountDeletionEnabled)
        temporarySwitchesRepository.setNotificationsEnabled(isUseNewServiceGroupForBafad)
        temporarySwitchesRepository.label = accountTierTracker
        temporarySwitchesRepository.setTrackingEnabled(isRewardFlightsCityOnlySearch)
    }

    private companion object {
        /**
         * Minimum interval between network fetches; 15 minutes becomes 900 seconds below.
         */
        private val CACHE_EXPIRY = 15.minutes

        private fun createRemoteConfig(
            repository: RemoteConfigRepository
        ): FirebaseRemoteConfig {
            val settings = remoteConfigSettings {
                configureSettings(this)
            }
            // This is the shared instance of the default Firebase app, so these settings and
            // defaults apply to every user of it in the process.
            val config = Firebase.remoteConfig
            // Blocks the thread that first reads remoteConfig until the settings and then the
            // defaults are applied, in that order; the Boolean results of both awaits are
            // discarded.
            runBlocking {
                repository.awaitTask(
                    config.setConfigSettingsAsync(settings)
                )
                repository.awaitTask(
                    config.setDefaultsAsync(R.xml.remote_config_defaults)
                )
            }
            return config
        }

        private fun configureSettings(
            builder: FirebaseRemoteConfigSettings.Builder
        ) {
            // A fetch that takes longer than 30 seconds fails, which makes fetchConfigUpdates
            // return false.
            builder.setFetchTimeoutInSeconds(30)
            builder.setMinimumFetchIntervalInSeconds(CACHE_EXPIRY.inWholeSeconds)
        }
    }
}
