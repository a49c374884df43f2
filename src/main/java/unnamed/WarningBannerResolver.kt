/*
 * Picks the warning banner, if any, for a flight. Being a fun interface, it can be given as a
 * lambda.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerConfig

fun interface WarningBannerResolver {

    /**
     * Every input may be null, and the result is null when no banner applies.
     */
    fun resolve(
        warningBannerConfig: WarningBannerConfig?,
        callingAirports: List<Airport>?,
        flightSegment: FlightSegment?,
    ): WarningBannerInfo?
}
