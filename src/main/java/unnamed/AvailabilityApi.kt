/*
 * Suspending availability search, either at an explicit URL, whose result may be null, or without
 * a URL, whose result is non-null.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.net.URL

interface AvailabilityApi {
    suspend fun searchAvailabilityAt(
        params: AvailabilitySearchParams,
        url: URL,
    ): Availability?

    suspend fun searchAvailability(params: AvailabilitySearchParams): Availability

}
