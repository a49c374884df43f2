/*
 * Models recent searches as either disabled or enabled with their items.
 */
package unnamed

sealed interface RecentSearchesResult {
    object Disabled : RecentSearchesResult
    data class Enabled(val results: List<RecentSearchItem>) : RecentSearchesResult
}
