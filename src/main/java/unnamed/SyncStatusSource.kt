package unnamed

interface SyncStatusSource {
    fun getStatusLine(): String

    fun isRefreshActive(): Boolean

    /**
     * Only the refresh request suspends, while both status getters return synchronously.
     */
    suspend fun requestRefresh()
}
