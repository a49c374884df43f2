/*
 * Backs remote switches with a blocking key-value store. Each setter writes a Boolean or String
 * under a fixed key, and each getter reads that key back with a default. Some switches only have
 * setters here; their values are read through the read-only properties near the end. Those
 * properties also read keys that no setter in this class writes, some defaulting to true and some
 * to false. Nothing is cached, so each call goes to the store.
 */
package unnamed

/**
 * Stores each remote switch under its own string key. Each of its own switches reads as false until
 * it has been written, so an unset switch means off.
 */
internal class RemoteFlagsStore(private val dataStoreManagerBlocking: DataStoreManagerBlocking) :
    RemoteSwitchesStore {
    /**
     * Every switch below follows the same pattern: the read uses a default and the setter
     * writes the given value straight through.
     */
    override fun isLocalSalesPageEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(IS_REMOTE_LOCAL_SALES_PAGE_ENABLED, false)

    /**
     * It writes the key isLocalSalesPageEnabled reads, so writing false reads back the same as
     * never writing at all.
     */
    override fun setLocalSalesPage(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(IS_REMOTE_LOCAL_SALES_PAGE_ENABLED, value)
    }

    /**
     * Its stored value is the one setDebugMode writes, since both use the same key.
     */
    override fun isForceLogoutEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_FORCE_LOGOUT, false)

    /**
     * This writes REMOTE_FORCE_LOGOUT, so calling it changes what isForceLogoutEnabled returns.
     */
    override fun setDebugMode(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(
            REMOTE_FORCE_LOGOUT,
            value
        )
    }

    /**
     * Its setter below has no override modifier, so writing this key needs the concrete
     * RemoteFlagsStore rather than the interface.
     */
    override fun isSalesHubEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(IS_REMOTE_SALES_HUB_ENABLED, false)

    /**
     * The Kotlin compiler would reject this without override if RemoteSwitchesStore declared it,
     * so interface callers cannot reach it.
     */
    fun setSalesHubEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(IS_REMOTE_SALES_HUB_ENABLED, value)
    }

    /**
     * Read and setLppm below share IS_REMOTE_LOWEST_PRICE_ENABLED, although their names differ.
     */
    override fun isLowestPriceEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(IS_REMOTE_LOWEST_PRICE_ENABLED, false)

    override fun setLppm(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(IS_REMOTE_LOWEST_PRICE_ENABLED, value)
    }

    override fun isDigitalRightToFlyEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(IS_REMOTE_DIGITAL_RIGHT_TO_FLY_ENABLED, false)

    override fun setDigitalRightToFly(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(IS_REMOTE_DIGITAL_RIGHT_TO_FLY_ENABLED, value)
    }

    override fun isAccountDeletionEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(IS_REMOTE_ACCOUNT_DELETION_ENABLED, false)

    override fun setAccountDeletionEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(IS_REMOTE_ACCOUNT_DELETION_ENABLED, value)
    }

    /**
     * There is no is-method here; isChineseRegs near the end reads the same key, with false when
     * unset.
     */
    override fun setChineseRegs(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(
            IS_REMOTE_CHINESE_REGS_ENABLED,
            value
        )
    }

    /**
     * It shares NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD with setUseNewServiceGroupForBafad, so each
     * reads the other's write.
     */
    override fun isNewGroupForBafadEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD, false)

    override fun setUseNewServiceGroupForBafad(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD, value)
    }

    override fun isNewUpcomingFlightsEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(NEW_UPCOMING_FLIGHTS, false)

    override fun setNewUpcomingFlights(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(NEW_UPCOMING_FLIGHTS, value)
    }

    override fun isUniversalLoginEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_UNIVERSAL_LOGIN, false)

    override fun setUniversalLogin(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_UNIVERSAL_LOGIN, value)
    }

    override fun isNewEcLoginEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_NEW_EC_LOGIN, false)

    override fun setNewEcLogin(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_NEW_EC_LOGIN, value)
    }

    /**
     * Read back through isEncryptUrls; setUseNewBanner below is likewise read back through
     * isUseNewBanner.
     */
    override fun setEncryptUrls(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_ENCRYPT_URL_ENABLED, value)
    }

    override fun setUseNewBanner(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_USE_NEW_BANNER, value)
    }

    override fun setLegalRouteRestrictionsEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_LEGAL_RESTRICTED_ROUTES_ENABLED, value)
    }

    /**
     * It shares REMOTE_BAGGAGE_RECEIPTS with setBaggageReceipts.
     */
    override fun isBagReceiptEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_BAGGAGE_RECEIPTS, false)

    override fun setBaggageReceipts(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_BAGGAGE_RECEIPTS, value)
    }

    /**
     * It is paired with setBaggagePushNotifications through REMOTE_BAGGAGE_PUSH_NOTIFICATIONS.
     */
    override fun isBaggageNotificationsEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_BAGGAGE_PUSH_NOTIFICATIONS, false)

    override fun setBaggagePushNotifications(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_BAGGAGE_PUSH_NOTIFICATIONS, value)
    }

    /**
     * It is paired with setPnrPushRegistration through REMOTE_PNR_PUSH_REGISTRATIONS.
     */
    override fun isPnrNotificationEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_PNR_PUSH_REGISTRATIONS, false)

    override fun setPnrPushRegistration(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_PNR_PUSH_REGISTRATIONS, value)
    }

    override fun isPushNotificationsEnabled(): Boolean =
        dataStoreManagerBlocking.getBoolean(REMOTE_PUSH_NOTIFICATIONS, false)

    override fun setPushNotifications(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_PUSH_NOTIFICATIONS, value)
    }

    /**
     * Unlike the Boolean switches, this is a String that falls back to the string form of
     * AccountTier.NEW when unset.
     */
    override fun getAccountTierTracker(): String =
        dataStoreManagerBlocking.getString(REMOTE_ACCOUNT_TIER_TRACKER, AccountTier.NEW.toString())

    /**
     * Any string is stored as given; nothing here checks that it matches an AccountTier value.
     */
    override fun setAccountTierTracker(value: String) {
        dataStoreManagerBlocking.setString(REMOTE_ACCOUNT_TIER_TRACKER, value)
    }

    override fun setAccessOverride(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_FIREBASE_CONFIG, value)
    }

    // The read-only values: this store's own switches, and the values that the other switch
    // stores keep in the same data store (RemoteConfigRepository's sync writes them there), read
    // with those stores' defaults.
    override val isEncryptUrls: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_ENCRYPT_URL_ENABLED, false)
    override val isChineseRegs: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_REMOTE_CHINESE_REGS_ENABLED, false)
    override val isUseNewBanner: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_USE_NEW_BANNER, false)
    /**
     * When their key is unset, this and the other true-default properties here report the feature
     * as on; for example, a fresh store gives isSaleBanner true.
     */
    override val isSaleBanner: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_SALE_BANNER_ENABLED", true)
    /**
     * Its key has no DATA_FILE_ prefix, unlike every other key in this class.
     */
    override val isRewardFlightsCityOnlySearch: Boolean
        get() = dataStoreManagerBlocking.getBoolean("RewardFlightsCityOnlySearch", false)
    override val isNativeSelling: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_NFS_SELLING_FLOW_ENABLED", true)
    override val isTimeline: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_TIMELINE_ENABLED", true)
    override val isMultiLegBp: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_MULTILEGBP_ENABLED", true)
    override val isRecentSearches: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_RSS_ENABLED", true)
    /**
     * It defaults to false, as do isOlciV2CheckIn and isMembershipBarcode, so those stay off until
     * written.
     */
    override val isQuickCheckin: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_QUICK_CHECKIN_ENABLED", false)
    override val isOlciV2CheckIn: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_IS_OLCIV2_CHECK_IN_ENABLED", false)
    override val isCashAndAvios: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_CASH_AND_AVIOS_ENABLED", true)
    override val isMembershipBarcode: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_BARCODE_ENABLED", false)
    override val isMultiPaxBp: Boolean
        get() = dataStoreManagerBlocking.getBoolean("DATA_FILE_MULTIPAXBP_ENABLED", true)
    /**
     * It is the only nullable read, and its getString call passes no default.
     */
    override val adhocMessage: String?
        get() = dataStoreManagerBlocking.getString("DATA_FILE_ADHOC_MESSAGE")

    /**
     * The stored values are looked up by these strings, so a constant can be renamed freely, but
     * changing a string stops values already saved under the old one from being found.
     */
    companion object {
        private const val IS_REMOTE_SALES_HUB_ENABLED = "DATA_FILE_IS_REMOTE_SALES_HUB_ENABLED"
        private const val IS_REMOTE_LOCAL_SALES_PAGE_ENABLED = "DATA_FILE_IS_REMOTE_LOCAL_SALES_PAGE_ENABLED"
        private const val REMOTE_FORCE_LOGOUT = "DATA_FILE_REMOTE_FORCE_LOGOUT"
        private const val IS_REMOTE_LOWEST_PRICE_ENABLED = "DATA_FILE_IS_REMOTE_LOWEST_PRICE_ENABLED"
        // The string puts REMOTE before IS, unlike the constant's name; both the read and the
        // write go through the constant, so they stay matched.
        private const val IS_REMOTE_DIGITAL_RIGHT_TO_FLY_ENABLED = "DATA_FILE_REMOTE_IS_DIGITAL_RIGHT_TO_FLY_ENABLED"
        private const val IS_REMOTE_ACCOUNT_DELETION_ENABLED = "DATA_FILE_IS_REMOTE_ACCOUNT_DELETION_ENABLED"
        private const val IS_REMOTE_CHINESE_REGS_ENABLED = "DATA_FILE_IS_REMOTE_CHINESE_REGS_ENABLED"
        private const val NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD = "DATA_FILE_NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD"
        private const val NEW_UPCOMING_FLIGHTS = "DATA_FILE_NEW_UPCOMING_FLIGHTS"
        private const val REMOTE_UNIVERSAL_LOGIN = "DATA_FILE_REMOTE_UNIVERSAL_LOGIN"
        private const val REMOTE_NEW_EC_LOGIN = "DATA_FILE_REMOTE_NEW_EC_LOGIN"
        private const val REMOTE_ENCRYPT_URL_ENABLED = "DATA_FILE_REMOTE_ENCRYPT_URL_ENABLED"
        private const val REMOTE_LEGAL_RESTRICTED_ROUTES_ENABLED = "DATA_FILE_REMOTE_LEGAL_RESTRICTED_ROUTES_ENABLED"
        private const val REMOTE_BAGGAGE_RECEIPTS = "DATA_FILE_REMOTE_BAGGAGE_RECEIPTS"
        private const val REMOTE_BAGGAGE_PUSH_NOTIFICATIONS = "DATA_FILE_REMOTE_BAGGAGE_PUSH_NOTIFICATIONS"
        private const val REMOTE_PNR_PUSH_REGISTRATIONS = "DATA_FILE_REMOTE_PNR_PUSH_REGISTRATIONS"
        private const val REMOTE_PUSH_NOTIFICATIONS = "DATA_FILE_REMOTE_PUSH_NOTIFICATIONS"
        private const val REMOTE_ACCOUNT_TIER_TRACKER = "DATA_FILE_REMOTE_ACCOUNT_TIER_TRACKER"
        private const val REMOTE_FIREBASE_CONFIG = "DATA_FILE_REMOTE_FIREBASE_CONFIG"
        private const val REMOTE_USE_NEW_BANNER = "DATA_FILE_REMOTE_USE_NEW_BANNER"
    }
}
