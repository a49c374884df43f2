/*
 * Adapts a DataRefresher to Refreshable by delegating execute to refreshData.
 */
package unnamed

public class BookingCacheResetterImpl(
    private val resetBookingCachePeriod: DataRefresher
): Refreshable {
    override suspend fun execute() {
        resetBookingCachePeriod.refreshData()
    }
}
