/*
 * Either loading, or showing flight status items, possibly while refreshing.
 */
package unnamed

sealed interface LoadState2 {
    data object Loading: LoadState2

    data class Visible(
        val data: List<FlightStatusItem>,
        val refreshing: Boolean = false
    ): LoadState2
}
