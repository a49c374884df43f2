/*
 * A functional interface whose suspend fetch returns a SalesHubBanner or null.
 */
package unnamed

fun interface AsyncFetcher {

    suspend fun fetch(): SalesHubBanner?
}
