/*
 * Suspending lookup of a warning banner for an optional next flight; the result may be null.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem

interface WarningBannerRepository2 {
    suspend fun getWarningBanner(
        nextFlight: FlightSegment?,
        forceRefresh: Boolean
    ): WarningBannerItem?
}
