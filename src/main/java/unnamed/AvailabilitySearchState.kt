package unnamed

import com.ba.mobile.selling.availability.domain.param.AvailabilitySearchParams

/**
 * The state of one availability search, kept by AvailabilitySearchStore: it starts from the
 * search params that the availability screen is opened with.
 */
data class AvailabilitySearchState(
    val searchParams: AvailabilitySearchParams,
)
