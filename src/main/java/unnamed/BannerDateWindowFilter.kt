package unnamed

import java.time.ZonedDateTime

/**
 * Shows a sales hub banner from its start date on, and until its end date when it has one.
 */
class BannerDateWindowFilter(
    private val now: () -> ZonedDateTime = ZonedDateTime::now,
) : BannerVisibilityFilter {

    override fun shouldShow(salesHubBanner: SalesHubBanner): Boolean {
        val time = now()
        val endDate = salesHubBanner.endDate
        return !time.isBefore(salesHubBanner.startDate) && (endDate == null || time.isBefore(endDate))
    }
}
