/*
 * Keeps two boolean switches in DataStoreManagerBlocking, under separate keys. Every get and set
 * goes straight to the store with no cached value, so a change is visible on the next read. When a
 * key is unset, isUnlocked reads false and isEnabled reads true.
 */
package unnamed

data class MarketingSwitchesRepositoryImpl(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : PreferenceFlags {
    override var isUnlocked: Boolean
        get() = dataStoreManagerBlocking.getBoolean(KEY_OUTAGE_MESSAGES_ENABLED, false)
        set(value) {
            dataStoreManagerBlocking.putBoolean(KEY_OUTAGE_MESSAGES_ENABLED, value)
        }

    override var isEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(KEY_SALE_BANNER_ENABLED, true)
        set(value) {
            dataStoreManagerBlocking.putBoolean(KEY_SALE_BANNER_ENABLED, value)
        }

    companion object {
        private const val KEY_OUTAGE_MESSAGES_ENABLED = "DATA_FILE_OUTAGE_MESSAGES_ENABLED"
        private const val KEY_SALE_BANNER_ENABLED = "DATA_FILE_SALE_BANNER_ENABLED"
    }
}
