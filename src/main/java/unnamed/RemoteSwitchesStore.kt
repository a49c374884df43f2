/*
 * Declares a store of remote feature switches with read-only properties, query methods and
 * setters. RemoteConfigRepository.syncRemoteSwitches calls every setter here exactly once per
 * sync, so a new setter receives nothing until that method calls it.
 */
package unnamed

interface RemoteSwitchesStore {
    val isSaleBanner: Boolean
    val isRewardFlightsCityOnlySearch: Boolean
    val isNativeSelling: Boolean
    val isTimeline: Boolean
    val isMultiLegBp: Boolean
    val isRecentSearches: Boolean
    val isQuickCheckin: Boolean
    val isOlciV2CheckIn: Boolean
    val isCashAndAvios: Boolean
    val isMembershipBarcode: Boolean
    val isMultiPaxBp: Boolean
    val isEncryptUrls: Boolean
    val isChineseRegs: Boolean
    val isUseNewBanner: Boolean
    /**
     * Nullable here, while the repository's adhocMessage getter returns a non-null String.
     */
    val adhocMessage: String?

    // region Switch reads (the settings screen shows each remote value next to its override)
    fun isSalesHubEnabled(): Boolean
    fun isDigitalRightToFlyEnabled(): Boolean
    fun isLocalSalesPageEnabled(): Boolean
    fun isLowestPriceEnabled(): Boolean
    fun isNewEcLoginEnabled(): Boolean
    fun isAccountDeletionEnabled(): Boolean
    fun isBaggageNotificationsEnabled(): Boolean
    fun isPnrNotificationEnabled(): Boolean
    fun isNewGroupForBafadEnabled(): Boolean
    fun isBagReceiptEnabled(): Boolean
    fun isPushNotificationsEnabled(): Boolean
    fun isNewUpcomingFlightsEnabled(): Boolean
    fun isUniversalLoginEnabled(): Boolean
    fun isForceLogoutEnabled(): Boolean
    /**
     * Its counterpart setAccountTierTracker receives the raw AccountTierTracker string from remote
     * config.
     */
    fun getAccountTierTracker(): String

    // region Setters
    fun setLocalSalesPage(value: Boolean)
    fun setAccountDeletionEnabled(value: Boolean)
    fun setNewUpcomingFlights(value: Boolean)
    /**
     * syncRemoteSwitches feeds this from the ForceLogout key.
     */
    fun setDebugMode(value: Boolean)
    fun setBaggageReceipts(value: Boolean)
    fun setUniversalLogin(value: Boolean)
    fun setBaggagePushNotifications(value: Boolean)
    fun setLppm(value: Boolean)
    fun setUseNewBanner(value: Boolean)
    fun setUseNewServiceGroupForBafad(value: Boolean)
    fun setLegalRouteRestrictionsEnabled(value: Boolean)
    fun setPnrPushRegistration(value: Boolean)
    fun setPushNotifications(value: Boolean)
    fun setDigitalRightToFly(value: Boolean)
    fun setNewEcLogin(value: Boolean)
    fun setEncryptUrls(value: Boolean)
    fun setChineseRegs(value: Boolean)
    /**
     * syncRemoteSwitches always passes a fixed true here rather than a remote value.
     */
    fun setAccessOverride(value: Boolean)
    fun setAccountTierTracker(value: String)
}
