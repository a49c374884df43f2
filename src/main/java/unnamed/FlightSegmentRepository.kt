/*
 * Suspending lookup of translation wrappers for flight segments, with a forced-refresh flag and a
 * nullable result.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment

interface FlightSegmentRepository {
    suspend fun fetchSegments(
        flightSegments: List<FlightSegment>,
        flow:String,
        forceRefresh: Boolean
    ): List<TranslationWrapper>?
}
