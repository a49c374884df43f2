/*
 * The app's feature switches are declared here as read-only properties, each with its own set
 * function instead of a var, so code that only reads can depend on the getters alone. Most
 * switches are Boolean; digitalRtfAvailabilityPeriod and rewardFlightsMonths are Int values. The
 * two store properties group related switches behind their own types rather than as flat flags.
 */
package unnamed

/**
 * The app switches that RemoteConfigRepository.syncAppSwitches writes after each activated fetch
 * and SwitchesRepositoryImpl reads; DataStoreFeatureFlags keeps them in the preferences store.
 */
interface AppSwitchesRepository {
    /** The two web login switches. */
    val bookingFlagStore: BookingFlagStore
    /** The baggage receipts switch. */
    val offerFlagStore: Toggleable

    /**
     * The interface fixes no default. What a getter returns before its setter is first called
     * depends on the implementation.
     */
    val isNewBoardingPassEnabled: Boolean
    fun setNewBoardingPassEnabled(value: Boolean)
    val isNfsSellingFlowEnabled: Boolean
    fun setNfsSellingFlowEnabled(value: Boolean)
    val isEvouchersEnabled: Boolean
    fun setEvouchersEnabled(value: Boolean)
    val isPnrPushRegistrationEnabled: Boolean
    fun setPnrPushRegistrationEnabled(value: Boolean)
    val isLppyEnabled: Boolean
    fun setLppyEnabled(value: Boolean)
    val isPushNotificationsEnabled: Boolean
    /**
     * isPushNotificationsEnabled has two setters, setPushNotificationsOn and
     * setPushNotificationsEnabled. Which of them the property reports is left to the
     * implementation.
     */
    fun setPushNotificationsOn(value: Boolean)
    fun setPushNotificationsEnabled(value: Boolean)
    val isInboundPriceAdjustedEnabled: Boolean
    fun setInboundPriceAdjustedEnabled(value: Boolean)
    val isMultipaxBpEnabled: Boolean
    fun setMultipaxBpEnabled(value: Boolean)
    val isRssEnabled: Boolean
    fun setRssEnabled(value: Boolean)
    val isLocalSalesPage: Boolean
    fun setLocalSalesPage(value: Boolean)
    fun setBarcodeEnabled(value: Boolean)
    val isUseNewUpcomingFlightsEnabled: Boolean
    fun setUseNewUpcomingFlightsEnabled(value: Boolean)
    val isQuickCheckinEnabled: Boolean
    fun setQuickCheckinEnabled(value: Boolean)
    val isCashAndAviosEnabled: Boolean
    fun setCashAndAviosEnabled(isEnabled: Boolean)
    val isMultilegBpEnabled: Boolean
    fun setMultilegBpEnabled(value: Boolean)
    val isUpgradeEnabled: Boolean
    fun setUpgradeEnabled(value: Boolean)
    val isAmadeusBaggageAllowanceEnabled: Boolean
    fun setAmadeusBaggageAllowanceEnabled(value: Boolean)
    val isOlcIv2CheckInEnabled: Boolean
    fun setOlcIv2CheckInEnabled(isOlcIv2CheckInEnabled: Boolean)
    /**
     * This is an Int rather than a flag, and its setter names the value daysBeforeDeparture.
     */
    val digitalRtfAvailabilityPeriod: Int
    fun setDigitalRtfAvailabilityPeriod(daysBeforeDeparture: Int)
    val isBaggagePushNotificationsEnabled: Boolean
    fun setBaggagePushNotificationsEnabled(isEnabled: Boolean)
    val isAppRatingEnabled: Boolean
    fun setAppRatingEnabled(isEnabled: Boolean)
    fun setUniversalLoginEnabled(isEnabled: Boolean)
    val isWarningBannersEnabled: Boolean
    fun setWarningBannersEnabled(isEnabled: Boolean)
    val isExecLoginDisabled: Boolean
    fun setExecLoginDisabled(isExecLoginDisabled: Boolean)
    /**
     * This is an Int, and its setter takes the value as months.
     */
    val rewardFlightsMonths: Int
    fun setRewardFlightsMonths(months: Int)
    val isBotManagerEnabled: Boolean
    fun setBotManagerEnabled(isEnabled: Boolean)
    val isNewEcLogin: Boolean
    fun setNewEcLogin(isEnabled: Boolean)
}
