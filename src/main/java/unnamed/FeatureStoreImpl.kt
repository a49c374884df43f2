/*
 * Each getter reads one key from the blocking DataStore wrapper with a default, and the matching
 * setter writes the same key, so a value stays at its default until it is first written. The
 * notification var properties take their getters from the matching is…Enabled functions, so both
 * forms read one key with one default. isLoggedIn reads AccountManager's in-memory state instead
 * of storage.
 */
package unnamed

/**
 * FeatureStore kept in the app's preferences DataStore. Sale notifications follow the marketing
 * opt-in until the user sets them.
 */
class FeatureStoreImpl(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val featureFlags: BookingPreferences,
) : FeatureStore {
    override fun isCelsius(): Boolean = dataStoreManagerBlocking.getBooleanItem(KEY_CELSIUS, true)

    override fun setCelsius(celsius: Boolean) = dataStoreManagerBlocking.setBooleanItem(KEY_CELSIUS, celsius)

    /**
     * Reads the key that setDownloadImagesOnWifi writes; it is false until set.
     */
    override fun isOfflineEnabled(): Boolean = dataStoreManagerBlocking.getBooleanItem(KEY_IMAGES_ON_WIFI, false)

    override fun setDownloadImagesOnWifi(enabled: Boolean) =
        dataStoreManagerBlocking.setBooleanItem(KEY_IMAGES_ON_WIFI, enabled)

    override fun isEnabled(): Boolean = dataStoreManagerBlocking.getBooleanItem(KEY_ENV_SWITCH, false)

    override fun setEnvSwitchEnabled(enabled: Boolean) = dataStoreManagerBlocking.setBooleanItem(KEY_ENV_SWITCH, enabled)

    override fun getCapTwoHeader(): String? = dataStoreManagerBlocking.getStringItem(KEY_CAP_TWO_HEADER)

    override fun setCapTwoHeader(header: String?) = dataStoreManagerBlocking.setStringItem(KEY_CAP_TWO_HEADER, header)

    /**
     * setCapTwoEnabled writes the key that isProviderOverrideEnabled reads. The header itself
     * reaches callers through the interface's getProviderServiceOverride, which returns
     * getCapTwoHeader.
     */
    override fun setCapTwoEnabled(enabled: Boolean) = dataStoreManagerBlocking.setBooleanItem(KEY_CAP_TWO_ENABLED, enabled)

    override fun isProviderOverrideEnabled(): Boolean =
        dataStoreManagerBlocking.getBooleanItem(KEY_CAP_TWO_ENABLED, false)

    override fun isTerminalMoveNotificationEnabled(): Boolean =
        dataStoreManagerBlocking.getBooleanItem(KEY_TERMINAL_MOVE_NOTIFICATIONS, true)

    /**
     * The default is evaluated on every read, so until the key is written the value follows
     * isMarketingOptedIn. For example, an opted-in user who never set it gets true; once it is set
     * to false, that value sticks whatever the opt-in later becomes.
     */
    override fun isSaleNotificationEnabled(): Boolean =
        dataStoreManagerBlocking.getBooleanItem(KEY_SALE_NOTIFICATIONS, featureFlags.isMarketingOptedIn())

    override fun isCheckInNotificationEnabled(): Boolean =
        dataStoreManagerBlocking.getBooleanItem(KEY_CHECK_IN_NOTIFICATIONS, true)

    /**
     * The getter goes through the function above and the setter writes the same key, so both forms
     * stay in step.
     */
    override var isTerminalMoveNotificationsEnabled: Boolean
        get() = isTerminalMoveNotificationEnabled()
        set(value) = dataStoreManagerBlocking.setBooleanItem(KEY_TERMINAL_MOVE_NOTIFICATIONS, value)

    override var isSaleNotificationsEnabled: Boolean
        get() = isSaleNotificationEnabled()
        set(value) = dataStoreManagerBlocking.setBooleanItem(KEY_SALE_NOTIFICATIONS, value)

    override var isCheckInNotificationsEnabled: Boolean
        get() = isCheckInNotificationEnabled()
        set(value) = dataStoreManagerBlocking.setBooleanItem(KEY_CHECK_IN_NOTIFICATIONS, value)

    /**
     * Has no separate function form; journey updates are on until written otherwise.
     */
    override var isJourneyUpdateEnabled: Boolean
        get() = dataStoreManagerBlocking.getBooleanItem(KEY_JOURNEY_UPDATES, true)
        set(value) = dataStoreManagerBlocking.setBooleanItem(KEY_JOURNEY_UPDATES, value)

    /**
     * True once AccountManager holds a customer summary, for example after
     * ErrorReporter2.loadCustomerData finds one stored; nothing in DataStore is read.
     */
    override val isLoggedIn: Boolean
        get() = AccountManager.getInstance().customerSummary != null

    /**
     * Checks whether the key exists at all, which tells "never answered" apart from "answered no";
     * isOptedIn returns false in both cases.
     */
    override fun hasStoredOptIn(): Boolean = dataStoreManagerBlocking.containsBooleanKey(KEY_PUSH_OPT_IN)

    override fun isSettingsSynced(): Boolean = dataStoreManagerBlocking.getBooleanItem(KEY_SETTINGS_SYNCED, false)

    override fun isOptedIn(): Boolean = dataStoreManagerBlocking.getBooleanItem(KEY_PUSH_OPT_IN, false)

    /**
     * Stored values live under these strings, so changing one leaves existing values unreachable
     * and the getter falls back to its default.
     */
    companion object {
        const val KEY_CELSIUS = "settings_temperature_celsius"
        const val KEY_IMAGES_ON_WIFI = "settings_download_images_on_wifi"
        const val KEY_ENV_SWITCH = "settings_env_switch_enabled"
        const val KEY_CAP_TWO_HEADER = "settings_cap_two_header"
        const val KEY_CAP_TWO_ENABLED = "settings_cap_two_enabled"
        const val KEY_TERMINAL_MOVE_NOTIFICATIONS = "settings_terminal_move_notifications"
        const val KEY_SALE_NOTIFICATIONS = "settings_sale_notifications"
        const val KEY_CHECK_IN_NOTIFICATIONS = "settings_check_in_notifications"
        const val KEY_JOURNEY_UPDATES = "settings_journey_update_notifications"
        const val KEY_PUSH_OPT_IN = "settings_push_opt_in"
        const val KEY_SETTINGS_SYNCED = "settings_push_synced"
    }
}
