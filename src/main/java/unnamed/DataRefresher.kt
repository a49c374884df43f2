package unnamed

/**
 * A public interface for refreshing data.
 */
interface DataRefresher {

    /**
     * Refreshes data.
     */
    suspend fun refreshData()
}
