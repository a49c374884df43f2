/*
 * Persists feature flags through a blocking key-value store. Each flag has a constant key, a
 * getter with a default, and most flags also have a setter. The PreferenceToggles overrides map
 * generic interface names onto these flags, so a member's name does not describe the flag it
 * touches. Nothing is cached, so every getter reads the store on each call.
 */
package unnamed

class FeatureFlagStore(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : PreferenceToggles {

    companion object {
        /**
         * These strings are the stored keys. Renaming one makes reads fall back to their defaults
         * and leaves old values orphaned.
         */
        private const val SALES_HUB_ENABLED = "DATA_FILE_IS_SALES_HUB_ENABLED"

        private const val CHINESE_REGS_ENABLED = "DATA_FILE_IS_CHINESE_REGS_ENABLED"

        private const val REWARD_FLIGHTS_CITY_ONLY_SEARCH = "RewardFlightsCityOnlySearch"

        private const val NEW_SERVICE_GROUP_FOR_BAFAD = "DATA_FILE_NEW_SERVICE_GROUP_FOR_BAFAD"

        private const val DIGITAL_RIGHT_TO_FLY_ENABLED = "DATA_FILE_IS_DIGITAL_RIGHT_TO_FLY_ENABLED"

        private const val ACCOUNT_TIER_TRACKER = "DATA_FILE_ACCOUNT_TIER_TRACKER"

        private const val LEGAL_RESTRICTED_ROUTES_ENABLED = "DATA_FILE_LEGAL_RESTRICTED_ROUTES_ENABLED"

        private const val ACCOUNT_DELETION_ENABLED = "DATA_FILE_IS_ACCOUNT_DELETION_ENABLED"

        private const val ENCRYPT_URL_ENABLED = "DATA_FILE_ENCRYPT_URL_ENABLED"
    }

    fun isSalesHubEnabled(): Boolean = dataStoreManagerBlocking.getBoolean(SALES_HUB_ENABLED, false)

    fun isChineseRegsEnabled(): Boolean = dataStoreManagerBlocking.getBoolean(CHINESE_REGS_ENABLED, false)

    fun isRewardFlightsCityOnlySearch(): Boolean =
        dataStoreManagerBlocking.getBoolean(REWARD_FLIGHTS_CITY_ONLY_SEARCH, false)

    fun isNewServiceGroupForBafad(): Boolean =
        dataStoreManagerBlocking.getBoolean(NEW_SERVICE_GROUP_FOR_BAFAD, false)

    fun isDigitalRightToFlyEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(DIGITAL_RIGHT_TO_FLY_ENABLED, false)

    /**
     * When nothing is stored, this returns AccountTier.NEW as a string.
     */
    fun getAccountTierTracker(): String =
        dataStoreManagerBlocking.getString(ACCOUNT_TIER_TRACKER, AccountTier.NEW.toString())

    fun isLegalRestrictedRoutesEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(LEGAL_RESTRICTED_ROUTES_ENABLED, false)

    fun isAccountDeletionEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(ACCOUNT_DELETION_ENABLED, false)

    /**
     * This is the only flag that defaults to true, so a never-written store reports URL encryption
     * as enabled.
     */
    fun isEncryptUrlEnabled(): Boolean = dataStoreManagerBlocking.getBoolean(ENCRYPT_URL_ENABLED, true)

    fun setSalesHubEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(SALES_HUB_ENABLED, value)
    }

    fun setNewServiceGroupForBafad(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(NEW_SERVICE_GROUP_FOR_BAFAD, value)
    }

    fun setAccountTierTracker(value: String) {
        dataStoreManagerBlocking.putString(ACCOUNT_TIER_TRACKER, value)
    }

    fun setRewardFlightsCityOnlySearch(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(REWARD_FLIGHTS_CITY_ONLY_SEARCH, value)
    }

    fun setChineseRegsEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(CHINESE_REGS_ENABLED, value)
    }

    fun setAccountDeletionEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(ACCOUNT_DELETION_ENABLED, value)
    }

    fun setEncryptUrlEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(ENCRYPT_URL_ENABLED, value)
    }

    fun setDigitalRightToFlyEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(DIGITAL_RIGHT_TO_FLY_ENABLED, value)
    }

    fun setLegalRestrictedRoutesEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(LEGAL_RESTRICTED_ROUTES_ENABLED, value)
    }

    // The interface's generic members carry these keys; RemoteConfigRepository.syncTemporarySwitches
    // writes each flag through the setter paired with it here.
    override val isSaved: Boolean get() = isChineseRegsEnabled()

    /**
     * Reads the city-only reward search flag, which setTrackingEnabled writes.
     */
    override val isPrimary: Boolean get() = isRewardFlightsCityOnlySearch()

    /**
     * Reads the legal restricted routes flag, which setChecked writes.
     */
    override val isExpandable: Boolean get() = isLegalRestrictedRoutesEnabled()

    /**
     * Returns the account tier tracker, falling back to the AccountTier.NEW string when unset.
     */
    override var label: String
        get() = getAccountTierTracker()
        set(value) = setAccountTierTracker(value)

    /**
     * Reads the BAFAD service group flag, which setNotificationsEnabled writes.
     */
    override val isActive: Boolean get() = isNewServiceGroupForBafad()

    /**
     * Reads and writes the sales hub flag.
     */
    override var isVisible: Boolean
        get() = isSalesHubEnabled()
        set(value) = setSalesHubEnabled(value)

    /**
     * Reads the account deletion flag, which setReadOnly writes.
     */
    override val isEnabled: Boolean get() = isAccountDeletionEnabled()

    /**
     * Reads the URL encryption flag, which setExpanded writes, and is true until something stores
     * false.
     */
    override val isLocked: Boolean get() = isEncryptUrlEnabled()

    /**
     * Reads the digital right to fly flag, which setSelected writes.
     */
    override val isDismissible: Boolean get() = isDigitalRightToFlyEnabled()

    override fun setSelected(selected: Boolean) = setDigitalRightToFlyEnabled(selected)

    override fun setExpanded(expanded: Boolean) = setEncryptUrlEnabled(expanded)

    override fun setChecked(checked: Boolean) = setLegalRestrictedRoutesEnabled(checked)

    override fun setTrackingEnabled(enabled: Boolean) = setRewardFlightsCityOnlySearch(enabled)

    override fun setNotificationsEnabled(enabled: Boolean) = setNewServiceGroupForBafad(enabled)

    override fun setHighlighted(highlighted: Boolean) = setChineseRegsEnabled(highlighted)

    override fun setReadOnly(readOnly: Boolean) = setAccountDeletionEnabled(readOnly)
}
