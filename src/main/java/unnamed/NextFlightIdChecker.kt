/*
 * Suspending contract deciding whether to refresh, given the pre-refresh next flight id.
 */
package unnamed

interface NextFlightIdChecker {
    suspend fun shouldRefresh(
        uiDecoupler: Any?,
        nextFlightIdBeforeRefresh: String?
    ): Boolean
}
