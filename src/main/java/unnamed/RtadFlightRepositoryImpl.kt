/*
 * Looks up a real-time flight by carrier, arrival-or-departure type and date. Dates outside a
 * short window around today are rejected first. The lookup runs inside oAuthWrapper through a
 * managed call that uses an in-memory map as its store and the network service as its source, with
 * a 3-minute cache lifetime and a 10-second throttle. Today's date comes from the injected now
 * function.
 */
package unnamed

import com.ba.mobile.flightbookings.rtad.domain.RtadFlightNetworkService
import java.time.Duration
import java.time.LocalDate

class RtadFlightRepositoryImpl(
    private val rtadFlightNetworkService: RtadFlightNetworkService,
    private val oAuthWrapper: SuspendBlockRunner,
    private val now: () -> LocalDate,
) : RtadFlightRepository {

    /**
     * Cache key: with data class equality, the same carrier, type and date share one entry.
     */
    data class Request(
        val carrier: Carrier,
        val arrivalOrDeparture: RtadFlightType,
        val date: LocalDate
    )

    private val cache = mutableMapOf<Request, CachedValue<RtadFlight2?>>()

    private val throttledCache: CacheStore<Request, RtadFlight2?> =
        createManagedCall(
            getDatabase = { requestKey -> cache[requestKey] },
            saveDatabase = { requestKey, value -> cache[requestKey] = value },
            getNetwork = { requestKey ->
                val s1 = requestKey.carrier
                val s2 = requestKey.arrivalOrDeparture
                val s3 = requestKey.date

                rtadFlightNetworkService.retrieveRtadFlight(s1, s2, s3)?.toDomain()
            },
            cacheTimeToLive = CACHE_TIME_TO_LIVE,
            throttleTime = THROTTLE_TIME
        )

    override suspend fun getRtadFlight(
        carrier: Carrier,
        arrivalOrDeparture: RtadFlightType,
        date: LocalDate
    ): RtadFlight2? {
        // Out-of-window dates return null without touching the cache, the network or oAuthWrapper.
        if (!isWithinWindow(date = date)) return null


        return oAuthWrapper.runBlock {
            throttledCache(
                Request(
                    carrier = carrier,
                    arrivalOrDeparture = arrivalOrDeparture,
                    date = date,
                )

            )
        }
    }

    /**
     * Removes every stored value, so later lookups find no cached entry in the map.
     */
    fun clearCache() {
        cache.clear()
    }

    // Accepts dates from 1 day before up to 8 days after today
    fun isWithinWindow(
        date: LocalDate,
    ): Boolean {
        val today = now()
        // With today as the 10th, the exclusive bounds are the 8th and the 19th, so the 9th
        // through the 18th are accepted.
        val minDate = today.minusDays(2)
        val maxDate = today.plusDays(9)
        return date.isAfter(minDate) && date.isBefore(maxDate)
    }

    companion object {
        private val CACHE_TIME_TO_LIVE: Duration = Duration.ofMinutes(3)
        private val THROTTLE_TIME: Duration = Duration.ofSeconds(10)
    }
}
