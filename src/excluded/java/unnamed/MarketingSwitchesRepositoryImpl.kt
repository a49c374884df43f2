package unnamed

data class MarketingSwitchesRepositoryImpl(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : PreferenceFlags {
    /**
     * Reads false when nothing has been stored under its key.
     */
    override fun isUnlocked(): Boolean =
        dataStoreManagerBlocking.getBoolean(KEY_OUTAGE_MESSAGES_ENABLED, false)

    /**
     * Reads true when nothing has been stored under its key.
     */
    override fun isEnabled(): Boolean = dataStoreManagerBlocking.getBoolean(KEY_SALE_BANNER_ENABLED, true)

    override fun setEnabled(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(KEY_OUTAGE_MESSAGES_ENABLED, value)
    }

    override fun setUnlocked(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(KEY_SALE_BANNER_ENABLED, value)
    }

    companion object {
        private const val KEY_OUTAGE_MESSAGES_ENABLED = "DATA_FILE_OUTAGE_MESSAGES_ENABLED"
        private const val KEY_SALE_BANNER_ENABLED = "DATA_FILE_SALE_BANNER_ENABLED"
    }
}
