/*
 * Predicate on a SalesHubBanner; as a fun interface it accepts a lambda.
 */
package unnamed

fun interface BannerVisibilityFilter {
    fun shouldShow(salesHubBanner: SalesHubBanner): Boolean
}
