/*
 * Contract for loading, refresh, visibility and status flags, plus fetching TimaticStatus; only
 * some setters suspend.
 */
package unnamed

interface StatusStore {
    suspend fun setLoading(isLoading: Boolean)
    fun setStatus(status: String)
    suspend fun setRefreshing(isLoading: Boolean)
    fun setVisible(visible: Boolean)
    suspend fun loadData(): TimaticStatus
    suspend fun isEnabled(): Boolean
    suspend fun isAvailable(): Boolean
}
