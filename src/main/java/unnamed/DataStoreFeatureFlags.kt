/*
 * Implements the app-switch repository on top of one key-value store: each flag is a getter that
 * reads its key with a fixed default on every access, paired with a setter that writes the same
 * key. No value is cached in this class, so a write shows up on the next read of that property, as
 * far as the store returns what was put. The two sub-stores are created with the same store
 * instance. The private constants hold the key strings under which every value is stored.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class DataStoreFeatureFlags(private val dataStoreManager: DataStoreManagerBlocking) : AppSwitchesRepository {

    /**
     * Created once per instance and given the same store as this class.
     */
    override val bookingFlagStore = BookingFlagStore(dataStoreManager)

    override val offerFlagStore = BaggageReceiptsStore(dataStoreManager)

    /**
     * Defaults to false, so before any write the new boarding pass stays off;
     * setNewBoardingPassEnabled writes the key this reads.
     */
    override val isNewBoardingPassEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_NEW_BOARDING_PASS_ENABLED, false)

    override fun setNewBoardingPassEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_NEW_BOARDING_PASS_ENABLED, value)
    }

    /**
     * Unlike most flags here, this one defaults to true, so a store that has never been written
     * reports the NFS selling flow as on.
     */
    override val isNfsSellingFlowEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_NFS_SELLING_FLOW_ENABLED, true)

    override fun setNfsSellingFlowEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_NFS_SELLING_FLOW_ENABLED, value)
    }

    override val isEvouchersEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_EVOUCHERS_ENABLED, false)

    override fun setEvouchersEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_EVOUCHERS_ENABLED, value)
    }

    override val isPnrPushRegistrationEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_PNR_PUSH_REGISTRATION_ENABLED_FILE, false)

    override fun setPnrPushRegistrationEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_PNR_PUSH_REGISTRATION_ENABLED_FILE, value)
    }

    /**
     * Defaults to true when the key was never written.
     */
    override val isLppyEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_LPPY_ENABLED, true)

    override fun setLppyEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_LPPY_ENABLED, value)
    }

    override val isPushNotificationsEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_PUSH_NOTIFICATIONS_ENABLED_FILE, false)

    /**
     * Writes the same key as setPushNotificationsEnabled, so either setter changes what
     * isPushNotificationsEnabled returns.
     */
    override fun setPushNotificationsOn(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_PUSH_NOTIFICATIONS_ENABLED_FILE, value)
    }

    override fun setPushNotificationsEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_PUSH_NOTIFICATIONS_ENABLED_FILE, value)
    }

    override val isInboundPriceAdjustedEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_INBOUND_PRICE_ADJUSTED_ENABLED, false)

    override fun setInboundPriceAdjustedEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_INBOUND_PRICE_ADJUSTED_ENABLED, value)
    }

    /**
     * Multipax and multileg boarding pass flags both default to true but use separate keys, so
     * each must be turned off on its own.
     */
    override val isMultipaxBpEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_MULTIPAXBP_ENABLED_FILE, true)

    override fun setMultipaxBpEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_MULTIPAXBP_ENABLED_FILE, value)
    }

    override val isRssEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_RSS_ENABLED_FILE, true)

    override fun setRssEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_RSS_ENABLED_FILE, value)
    }

    override fun setLocalSalesPage(value: Boolean) {
        dataStoreManager.putBoolean(KEY_LOCAL_SALES_PAGE, value)
    }

    override fun setBarcodeEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_BARCODE_ENABLED_FILE, value)
    }

    /**
     * Reads the key that setLocalSalesPage writes; it is false until that setter stores true.
     */
    override val isLocalSalesPage: Boolean
        get() = dataStoreManager.getBoolean(KEY_LOCAL_SALES_PAGE, false)

    override val isUseNewUpcomingFlightsEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_USE_NEW_UPCOMING_FLIGHTS_ENABLED, false)

    override fun setUseNewUpcomingFlightsEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_USE_NEW_UPCOMING_FLIGHTS_ENABLED, value)
    }

    override val isQuickCheckinEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_QUICK_CHECKIN_ENABLED, false)

    override fun setQuickCheckinEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_QUICK_CHECKIN_ENABLED, value)
    }

    /**
     * Paired with isCashAndAviosEnabled further down, which defaults to true, so the flag stays on
     * until false is written here.
     */
    override fun setCashAndAviosEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_CASH_AND_AVIOS_ENABLED, isEnabled)
    }

    override val isMultilegBpEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_MULTILEGBP_ENABLED_FILE, true)

    override fun setMultilegBpEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_MULTILEGBP_ENABLED_FILE, value)
    }

    /**
     * Defaults to true when unset.
     */
    override val isUpgradeEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_UPGRADE_ENABLED, true)

    override val isCashAndAviosEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_CASH_AND_AVIOS_ENABLED, true)

    override fun setUpgradeEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_UPGRADE_ENABLED, value)
    }

    override val isAmadeusBaggageAllowanceEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_AMADEUS_BAGGAGE_ALLOWANCE_ENABLED, false)

    override fun setAmadeusBaggageAllowanceEnabled(value: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_AMADEUS_BAGGAGE_ALLOWANCE_ENABLED, value)
    }

    override val isOlcIv2CheckInEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_IS_OLCIV2_CHECK_IN_ENABLED, false)

    override fun setOlcIv2CheckInEnabled(isOlcIv2CheckInEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_IS_OLCIV2_CHECK_IN_ENABLED, isOlcIv2CheckInEnabled)
    }

    /**
     * Stores a day count as an Int, written as given with no bounds applied here;
     * digitalRtfAvailabilityPeriod reads it back.
     */
    override fun setDigitalRtfAvailabilityPeriod(daysBeforeDeparture: Int) {
        dataStoreManager.putInt(KEY_DIGITAL_RTF_AVAILABILITY_PERIOD, daysBeforeDeparture)
    }

    /**
     * Returns 0 when nothing was stored, so an unset period reads the same as an explicit zero.
     */
    override val digitalRtfAvailabilityPeriod: Int
        get() = dataStoreManager.getInt(KEY_DIGITAL_RTF_AVAILABILITY_PERIOD, 0)

    override fun setBaggagePushNotificationsEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_BAGGAGE_PUSH_NOTIFICATIONS_ENABLED, isEnabled)
    }

    override val isBaggagePushNotificationsEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_BAGGAGE_PUSH_NOTIFICATIONS_ENABLED, false)

    override fun setAppRatingEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_APP_RATING_ENABLED, isEnabled)
    }

    /**
     * Defaults to true, so app rating is on until false is written.
     */
    override val isAppRatingEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_APP_RATING_ENABLED, true)

    override fun setUniversalLoginEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_UNIVERSAL_LOGIN_ENABLED, isEnabled)
    }

    override fun setWarningBannersEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_WARNING_BANNERS_ENABLED, isEnabled)
    }

    override val isWarningBannersEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_WARNING_BANNERS_ENABLED, false)

    /**
     * A disable switch: the default false means exec login is not disabled.
     */
    override val isExecLoginDisabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_EXEC_LOGIN_DISABLED, false)

    override fun setExecLoginDisabled(isExecLoginDisabled: Boolean) {
        dataStoreManager.putBoolean(KEY_EXEC_LOGIN_DISABLED, isExecLoginDisabled)
    }

    /**
     * Defaults to 3 months when unset; setRewardFlightsMonths stores any Int as given.
     */
    override val rewardFlightsMonths: Int
        get() = dataStoreManager.getInt(KEY_REWARD_FLIGHTS_MONTHS, 3)

    override fun setRewardFlightsMonths(months: Int) {
        dataStoreManager.putInt(KEY_REWARD_FLIGHTS_MONTHS, months)
    }

    /**
     * Defaults to false, as does isNewEcLogin below; both are read afresh on every access.
     */
    override val isBotManagerEnabled: Boolean
        get() = dataStoreManager.getBoolean(KEY_BOT_MANAGER_ENABLED, false)
    override fun setBotManagerEnabled(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_BOT_MANAGER_ENABLED, isEnabled)
    }

    override val isNewEcLogin: Boolean
        get() = dataStoreManager.getBoolean(KEY_NEW_EC_LOGIN, false)
    override fun setNewEcLogin(isEnabled: Boolean) {
        dataStoreManager.putBoolean(KEY_NEW_EC_LOGIN, isEnabled)
    }

    /**
     * Each constant's string, not its name, is the stored key: for example KEY_IS_LPPY_ENABLED
     * stores under DATA_FILE_LPPY_ENABLED. Changing a string leaves the saved value behind, and
     * the matching getter falls back to its default. Most keys carry the DATA_FILE_ prefix, but a
     * few, such as REWARD_FLIGHTS_MONTHS and NEW_EC_LOGIN, do not, so keep each string exactly as
     * it is.
     */
    private companion object {
        const val KEY_IS_NEW_BOARDING_PASS_ENABLED = "DATA_FILE_IS_NEW_BOARDING_PASS_ENABLED"
        const val KEY_NFS_SELLING_FLOW_ENABLED = "DATA_FILE_NFS_SELLING_FLOW_ENABLED"
        const val KEY_EVOUCHERS_ENABLED = "DATA_FILE_EVOUCHERS_ENABLED"
        const val KEY_PNR_PUSH_REGISTRATION_ENABLED_FILE = "DATA_FILE_PNR_PUSH_REGISTRATION_ENABLED"
        const val KEY_IS_LPPY_ENABLED = "DATA_FILE_LPPY_ENABLED"
        const val KEY_IS_PUSH_NOTIFICATIONS_ENABLED_FILE = "DATA_FILE_PUSH_NOTIFICATIONS_ENABLED"
        const val KEY_IS_INBOUND_PRICE_ADJUSTED_ENABLED = "DATA_FILE_IS_INBOUND_PRICE_ADJUSTED_ENABLED"
        const val KEY_MULTIPAXBP_ENABLED_FILE = "DATA_FILE_MULTIPAXBP_ENABLED"
        const val KEY_RSS_ENABLED_FILE = "DATA_FILE_RSS_ENABLED"
        const val KEY_IS_CASH_AND_AVIOS_ENABLED = "DATA_FILE_CASH_AND_AVIOS_ENABLED"
        const val KEY_BARCODE_ENABLED_FILE = "DATA_FILE_BARCODE_ENABLED"
        const val KEY_MULTILEGBP_ENABLED_FILE = "DATA_FILE_MULTILEGBP_ENABLED"
        const val KEY_UPGRADE_ENABLED = "DATA_FILE_UPGRADE_ENABLED"
        const val KEY_USE_NEW_UPCOMING_FLIGHTS_ENABLED = "DATA_FILE_USE_NEW_UPCOMING_FLIGHTS_ENABLED"
        const val KEY_QUICK_CHECKIN_ENABLED = "DATA_FILE_QUICK_CHECKIN_ENABLED"
        const val KEY_IS_AMADEUS_BAGGAGE_ALLOWANCE_ENABLED = "DATA_FILE_IS_AMADEUS_BAGGAGE_ALLOWANCE_ENABLED"
        const val KEY_IS_OLCIV2_CHECK_IN_ENABLED = "DATA_FILE_IS_OLCIV2_CHECK_IN_ENABLED"
        const val KEY_BAGGAGE_PUSH_NOTIFICATIONS_ENABLED = "DATA_FILE_BAGGAGE_PUSH_NOTIFICATIONS_ENABLED"
        const val KEY_WARNING_BANNERS_ENABLED = "DATA_FILE_WARNING_BANNERS_ENABLED"
        const val KEY_APP_RATING_ENABLED = "DATA_FILE_APP_RATING_ENABLED"
        const val KEY_UNIVERSAL_LOGIN_ENABLED = "UNIVERSAL_LOGIN_ENABLED"
        const val KEY_EXEC_LOGIN_DISABLED = "DATA_FILE_EXEC_LOGIN_DISABLED"
        /**
         * Holds an Int rather than a Boolean, read and written through getInt and putInt, as does
         * KEY_DIGITAL_RTF_AVAILABILITY_PERIOD.
         */
        const val KEY_REWARD_FLIGHTS_MONTHS = "REWARD_FLIGHTS_MONTHS"
        const val KEY_BOT_MANAGER_ENABLED = "DATA_FILE_BOT_MANAGER_ENABLED"
        const val KEY_NEW_EC_LOGIN = "NEW_EC_LOGIN"
        const val KEY_LOCAL_SALES_PAGE = "LOCAL_SALES_PAGE"
        const val KEY_DIGITAL_RTF_AVAILABILITY_PERIOD = "DIGITAL_RTF_AVAILABILITY_PERIOD"
    }
}
