/*
 * Extends AvailabilityApi, redeclaring both suspend searches: one against a caller-supplied URL,
 * one without. Each returns Availability.
 */
package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.net.URL

interface AvailabilitySearchService : AvailabilityApi {
    override suspend fun searchAvailabilityAt(
        params: AvailabilitySearchParams,
        url: URL,
    ): Availability

    override suspend fun searchAvailability(params: AvailabilitySearchParams): Availability
}
