/*
 * Serves paid seat availability for a booking reference and flight through a managed call. That
 * call reads an in-memory map keyed by Request, otherwise fetches from the booking API and maps
 * the response to the domain with the flight ID, then saves the result back. It is configured with
 * a three-minute time-to-live and a ten-second throttle.
 */
package unnamed

import java.time.Duration

class PaidSeatAvailabilityRepositoryImpl(
    private val paidSeatAvailabilityNetworkService: BookingApi,
) : PaidSeatAvailabilityRepository {
    private val cache = mutableMapOf<Request, CachedValue<PaidSeatAvailability>>()

    /**
     * A null from the managed call becomes a default availability with a null first field, three
     * false flags and an empty list.
     */
    override suspend fun getPaidSeatAvailability(
        bookingReference: String,
        flightId: String,
        forceRefresh: Boolean,
    ) =
        managedAvailability.get(
            request = Request(
                bookingReference,
                flightId,
            ),
            forceRefresh = forceRefresh
        ) ?: PaidSeatAvailability(null, false, false, false, emptyList())

    /**
     * Field order matters, because getNetwork destructures a Request positionally into the
     * reference first, then the flight ID.
     */
    data class Request(val bookingReference: String, val flightId: String)

    private val managedAvailability =
        createManagedCall(
            getDatabase = { cache[it] },
            saveDatabase = { key, value -> cache[key] = value },
            getNetwork = { (bookingReference, flightId) ->
                paidSeatAvailabilityNetworkService.fetchBookingByReference(bookingReference, flightId).toDomain(flightId)
            },
            cacheTimeToLive = CACHE_TIME_TO_LIVE,
            throttleTime = THROTTLE_TIME,
        )

    companion object {
        private val CACHE_TIME_TO_LIVE = Duration.ofMinutes(3)
        private val THROTTLE_TIME = Duration.ofSeconds(10)
    }
}
