package unnamed

/**
 * Stores each remote switch under its own string key. Every boolean reads as false until it has
 * been written, so an unset switch means off.
 */
internal class RemoteFlagsStore(private val dataStoreManagerBlocking: DataStoreManagerBlocking) :
    RemoteSwitchesStore {
    /**
     * Every var below follows the same pattern: the getter reads with a default and the setter
     * writes the given value straight through.
     */
    override var isLocalSalesPageEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_REMOTE_LOCAL_SALES_PAGE_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                IS_REMOTE_LOCAL_SALES_PAGE_ENABLED,
                value
            )
        }

    /**
     * This is read-only here. Its stored value is the one setDebugMode writes, since both use the
     * same key.
     */
    override val isForceLogout: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_FORCE_LOGOUT, false)

    /**
     * This writes REMOTE_FORCE_LOGOUT, so calling it changes what isForceLogout returns.
     */
    override fun setDebugMode(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(
            REMOTE_FORCE_LOGOUT,
            value
        )
    }

    override var isSalesHubEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_REMOTE_SALES_HUB_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                IS_REMOTE_SALES_HUB_ENABLED,
                value
            )
        }

    override var isLowestPriceEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_REMOTE_LOWEST_PRICE_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                IS_REMOTE_LOWEST_PRICE_ENABLED,
                value
            )
        }

    override var isDigitalRightToFlyEnabled: Boolean
        get() = dataStoreManagerBlocking
            .getBoolean(IS_REMOTE_DIGITAL_RIGHT_TO_FLY_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                IS_REMOTE_DIGITAL_RIGHT_TO_FLY_ENABLED,
                value
            )
        }

    override var isAccountDeletionEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(IS_REMOTE_ACCOUNT_DELETION_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                IS_REMOTE_ACCOUNT_DELETION_ENABLED,
                value
            )
        }

    override fun setChinesePrivacyRegulationsEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(
            IS_REMOTE_CHINESE_REGS_ENABLED,
            value
        )
    }

    override var useNewServiceGroupForBafad: Boolean
        get() = dataStoreManagerBlocking.getBoolean(NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                NEW_REMOTE_SERVICE_GROUP_FOR_BAFAD,
                value
            )
        }

    override var newUpcomingFlights: Boolean
        get() = dataStoreManagerBlocking.getBoolean(NEW_UPCOMING_FLIGHTS, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(
                NEW_UPCOMING_FLIGHTS,
                value
            )
        }

    override var isUniversalLogin: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_UNIVERSAL_LOGIN, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_UNIVERSAL_LOGIN, value)
        }

    override var isNewEcLogin: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_NEW_EC_LOGIN, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_NEW_EC_LOGIN, value)
        }

    override fun setEncryptUrls(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_ENCRYPT_URL_ENABLED, value)
    }

    override fun setLegalRouteRestrictionsEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_LEGAL_RESTRICTED_ROUTES_ENABLED, value)
    }

    override var baggageReceipts: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_BAGGAGE_RECEIPTS, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_BAGGAGE_RECEIPTS, value)
        }

    override var baggagePushNotifications: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_BAGGAGE_PUSH_NOTIFICATIONS, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_BAGGAGE_PUSH_NOTIFICATIONS, value)
        }

    override var pnrPushRegistrations: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_PNR_PUSH_REGISTRATIONS, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_PNR_PUSH_REGISTRATIONS, value)
        }

    override var pushNotifications: Boolean
        get() = dataStoreManagerBlocking.getBoolean(REMOTE_PUSH_NOTIFICATIONS, false)
        set(value) {
            dataStoreManagerBlocking.setBoolean(REMOTE_PUSH_NOTIFICATIONS, value)
        }

    /**
     * The tier is kept as text, not as AccountTier. When nothing is stored it returns the toString
     * form of AccountTier.NEW, so readers must convert back using that same form.
     */
    override var accountTierTracker: String
        get() = dataStoreManagerBlocking.getString(REMOTE_ACCOUNT_TIER_TRACKER, AccountTier.NEW.toString())
        set(value) {
            dataStoreManagerBlocking.setString(REMOTE_ACCOUNT_TIER_TRACKER, value)
        }

    /**
     * The value is stored under REMOTE_FIREBASE_CONFIG; persisted data is found by that key, not
     * by the method name.
     */
    override fun setAccessOverride(value: Boolean) {
        dataStoreManagerBlocking.setBoolean(REMOTE_FIREBASE_CONFIG, value)
    }

    /**
     * These strings are the stored identifiers. Renaming a constant is harmless, but changing a
     * string orphans whatever was saved under the old one and the switch falls back to its
     * default.
     */
    companion object {
        private const val IS_REMOTE_SALES_HUB_ENABLED = "DATA_FILE_IS_REMOTE_SALES_HUB_ENABLED"
        private const val IS_REMOTE_LOCAL_SALES_PAGE_ENABLED = "DATA_FILE_IS_REMOTE_LOCAL_SALES_PAGE_ENABLED"
        private const val REMOTE_FORCE_LOGOUT = "DATA_FILE_REMOTE_FORCE_LOGOUT"
        private const val IS_REMOTE_LOWEST_PRICE_ENABLED = "DATA_FILE_IS_REMOTE_LOWEST_PRICE_ENABLED"
        /**
         * The string puts REMOTE before IS, unlike the constant name. Keep the string as it is,
         * since stored data is keyed by it.
         */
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
    }
}
