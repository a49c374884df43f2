/*
 * Shows a banner strictly after its start date and before its end date, while a missing end date
 * keeps it showing indefinitely.
 */
package unnamed

import java.time.ZonedDateTime

class SalesHubBannerFilter(private val now: () -> ZonedDateTime) : BannerVisibilityFilter {
        override fun shouldShow(salesHubBanner: SalesHubBanner): Boolean {
            val currentZonedDateTime: ZonedDateTime = now.invoke()
            return salesHubBanner.startDate.isBefore(currentZonedDateTime) &&
                    (salesHubBanner.endDate?.isAfter(currentZonedDateTime) ?: true)
        }
    }
