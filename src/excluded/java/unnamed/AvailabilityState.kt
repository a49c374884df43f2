package unnamed

/**
 * Disabled carries no results. Enabled holds the recent search items.
 */
sealed interface AvailabilityState {
    object Disabled : AvailabilityState
    data class Enabled(val results: List<RecentSearchItem>) : AvailabilityState
}
