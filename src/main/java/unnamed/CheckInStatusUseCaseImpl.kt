/*
 * Stores check-in flags and a Timatic status string in a key-value store and reads them back.
 * setLoading and isEnabled share one boolean key, and setRefreshing and isAvailable share another.
 * setTimaticStatus stores the raw string, which loadData later maps to a TimaticStatus. The
 * deprecated setStatus and setVisible wrap the suspending writes in runBlocking, so they block the
 * calling thread until the write ends.
 */
package unnamed

import kotlinx.coroutines.runBlocking

class CheckInStatusUseCaseImpl(
    private val dataStoreManager: KeyValueStore
) : StatusStore {
    companion object {
        private const val IS_CHECK_IN_AVAILABLE = "RETURNED_FROM_CHECK_IN_WEB"
        private const val IS_CHECK_IN_ENABLED = "RETURNED_FROM_CHECK_IN_NATIVE"
        private const val TIMATIC_STATUS = "TIMATIC_STATUS"
    }
    override suspend fun setLoading(state: Boolean) {
        dataStoreManager.putBoolean(key = IS_CHECK_IN_ENABLED, value = state)
    }

    @Deprecated("Use asynchronous function setTimaticStatus(status: String) instead")
    override fun setStatus(status: String) = runBlocking {
        setTimaticStatus(status)
    }

    override suspend fun setRefreshing(state: Boolean) {
        dataStoreManager.putBoolean(key = IS_CHECK_IN_AVAILABLE, value = state)
    }

    @Deprecated("Use asynchronous function setLoading(state: Boolean) instead")
    override fun setVisible(value: Boolean) = runBlocking {
        setLoading(value)
    }

    override suspend fun loadData(): TimaticStatus {
        // An unset key gives the empty default, which falls to NONE; matching is exact and
        // case-sensitive, so "yes" also gives NONE.
        val timaticStatus = dataStoreManager.getString(key = TIMATIC_STATUS, defaultVal = "")
        return when(timaticStatus) {
            "UNKNOWN" -> TimaticStatus.TIMATIC_UNKNOWN
            "NO" -> TimaticStatus.TIMATIC_NO
            "YES" -> TimaticStatus.TIMATIC_OK
            "CONDITIONAL" -> TimaticStatus.TIMATIC_CONDITIONAL
            else -> TimaticStatus.NONE
        }
    }

    /**
     * Returns false until setLoading(true) has been stored.
     */
    override suspend fun isEnabled(): Boolean {
        return dataStoreManager.getBoolean(key = IS_CHECK_IN_ENABLED, defaultVal = false)
    }

    override suspend fun isAvailable(): Boolean {
        return dataStoreManager.getBoolean(key = IS_CHECK_IN_AVAILABLE, defaultVal = false)
    }

    suspend fun setTimaticStatus(status: String) {
        dataStoreManager.putString(key = TIMATIC_STATUS, value = status)
    }

}
