package unnamed

/**
 * RemoteConfigRepository.syncRemoteSwitches writes these setters after each activated fetch. The
 * read-only properties above have no matching setter here. adhocMessage is nullable here, but it
 * is a non-null String in the repository.
 */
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
    val adhocMessage: String?

    // region Setters
    fun setLocalSalesPage(value: Boolean)
    fun setAccountDeletionEnabled(value: Boolean)
    fun setNewUpcomingFlights(value: Boolean)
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
     * The repository always passes true here.
     */
    fun setAccessOverride(value: Boolean)
    fun setAccountTierTracker(value: String)
}
