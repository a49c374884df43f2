package unnamed

/**
 * The stored ad hoc app message (default and French text, expiry, minimum OS versions) that remote
 * config writes and VersionAlertHandler shows once.
 */
interface AppMessagingRepository {

    fun setAdhocMessage(value: String?)

    fun setAdhocMessageFr(value: String?)

    fun setAdhocMessageExpiryDate(value: String?)

    fun setOsVersions(value: String?)

    fun getAdhocMessage(): String

    fun getAdhocMessageFr(): String

    fun getAdhocMessageExpiryDate(): String

    fun getOsVersions(): String?

    fun setAdhocMessageShown(value: Boolean)

    fun isAdhocMessageShown(): Boolean
}
