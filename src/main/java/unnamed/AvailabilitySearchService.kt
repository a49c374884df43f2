package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams
import java.net.URL

interface AvailabilitySearchService {
    /**
     * Takes the target url explicitly, unlike the searchAvailability overload below.
     */
    suspend fun searchAvailabilityAt(
        params: AvailabilitySearchParams,
        url: URL,
    ): Availability

    suspend fun searchAvailability(params: AvailabilitySearchParams): Availability
}
