package unnamed

/**
 * The next flight's timeline cards, as view states that each carry their expiry time.
 */
interface TimelineRepository {
    suspend fun getTimeline(forcedRefresh: Boolean): List<TimeProvider>
}
