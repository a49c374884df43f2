/*
 * Persists ad hoc message text in a default and a French version, its expiry date and OS versions
 * as strings in a blocking key-value store, plus one flag recording whether the ad hoc message was
 * shown. Setters ignore null input. When either message text changes, the shown flag is reset to
 * false before the new text is written, so a changed message counts as unseen. Getters return an
 * empty string when nothing is stored.
 */
package unnamed

data class AppMessagingRepositoryImpl(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : AppMessagingRepository {

    override fun setAdhocMessage(value: String?) {
        value?.let {
            // This must run before putString, because afterwards the stored text already equals
            // the new text and the flag would never be reset. Example: stored "Hi" with new "Bye"
            // clears the flag, while new "Hi" leaves it unchanged.
            clearShownIfChanged(getAdhocMessage(), it)
            dataStoreManagerBlocking.putString(
                key = DATA_FILE_ADHOC_MESSAGE,
               value= value
            )
        }
    }

    override fun setAdhocMessageFr(value: String?) {
        value?.let {
            // This is the same check against the French key, so editing either language resets the
            // one shared shown flag.
            clearShownIfChanged(getAdhocMessageFr(), it)
            dataStoreManagerBlocking.putString(
                key = DATA_FILE_ADHOC_MESSAGE_FR,
                value= value
            )
        }
    }

    /**
     * Saving the expiry date does not reset the shown flag; only changes to the message text do.
     */
    override fun setAdhocMessageExpiryDate(value: String?) {
        value?.let {
            dataStoreManagerBlocking.putString(
                key = DATA_FILE_ADHOC_MESSAGE_EXPIRY_DATE,
                value= value
            )
        }
    }

    override fun setOsVersions(value: String?) {
        value?.let {
            dataStoreManagerBlocking.putString(
                key = DATA_FILE_OS_VERSIONS,
                value= value
            )
        }
    }

    override fun getAdhocMessage(): String {
        return dataStoreManagerBlocking.getString(
            key= DATA_FILE_ADHOC_MESSAGE,
            defaultValue = ""
        )

    }

    override fun getAdhocMessageFr(): String {
        return dataStoreManagerBlocking.getString(
            key= DATA_FILE_ADHOC_MESSAGE_FR,
            defaultValue = ""
        )
    }

    override fun getAdhocMessageExpiryDate(): String {
        return dataStoreManagerBlocking.getString(
            key = DATA_FILE_ADHOC_MESSAGE_EXPIRY_DATE,
            defaultValue = ""
        )
    }

    override fun getOsVersions(): String? {
        return dataStoreManagerBlocking.getString(
            key = DATA_FILE_OS_VERSIONS,
            defaultValue = ""
        )
    }

    override fun setAdhocMessageShown(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(
            key = IS_ADHOC_MESSAGE_SHOWN,
            value = value
        )
    }

    override fun isAdhocMessageShown(): Boolean {
        return dataStoreManagerBlocking.getBoolean(
            key = IS_ADHOC_MESSAGE_SHOWN,
            defaultValue = false
        )
    }

    /**
     * AppMessaging and AdhocMessaging are tied together. If we save new AppMessage to the same key,
     * we need to clear (or reset the adhoc message shown value, i.e. IS_ADHOC_MESSAGE_SHOWN key to false)
     */
    private fun clearShownIfChanged(oldValue: String?, newValue: String) {
        // A null old value skips the reset, and identical text keeps the flag as it was.
        oldValue?.let {
            if (it != newValue) {
                setAdhocMessageShown(false)
            }
        }
    }

    companion object {
        private const val DATA_FILE_ADHOC_MESSAGE = "DATA_FILE_ADHOC_MESSAGE"
        private const val DATA_FILE_ADHOC_MESSAGE_FR = "DATA_FILE_ADHOC_MESSAGE_FR"
        private const val DATA_FILE_ADHOC_MESSAGE_EXPIRY_DATE = "DATA_FILE_ADHOC_MESSAGE_EXPIRY_DATE"
        private const val DATA_FILE_OS_VERSIONS = "DATA_FILE_OS_VERSIONS"
        private const val IS_ADHOC_MESSAGE_SHOWN = "IS_ADHOC_MESSAGE_SHOWN"
    }

}
