/*
 * Load outcome states: Idle carries no data, and Failed holds the thrown exception.
 */
package unnamed

sealed interface LoadResult {
    object Idle : LoadResult
    data class Failed(val exception: Throwable) : LoadResult
}
