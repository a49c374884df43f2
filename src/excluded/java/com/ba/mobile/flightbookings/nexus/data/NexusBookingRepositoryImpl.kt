package com.ba.mobile.flightbookings.nexus.data

import androidx.annotation.VisibleForTesting
import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingRequest
import java.time.Duration
import java.util.Locale

class NexusBookingRepositoryImpl(
    private val nexusBookingService: NexusBookingService,
    private val oAuthWrapper: OAuthWrapper,
) : NexusBookingRepository {

    /**
     * These lambdas read responseCache only when called. responseCache is initialised after this
     * property, so they must not run during construction.
     */
    private val requestFlow =

        CacheFactory.createSuspendManagedCall(
            getFromCache = { key -> getFromCache(responseCache, key) },
            setCache = { key, value ->
                responseCache[key] = value
            },
            request = { key ->
                nexusBookingService.fetchBooking(key).toNexusBooking()
            },
            cacheTimeToLive = cacheTimeToLive
        )

    /**
     * Holds one result per request, built from booking code and locale. Filled through setCache
     * and read through getFromCache.
     */
    private val responseCache: LinkedHashMap<NexusBookingRequest, Result3<NexusBooking>> = LinkedHashMap()

    override suspend fun determineNexus(code: String, locale: Locale): NexusBooking {
        // Both cache lookups and network fetches run inside the OAuth wrapper.
        return oAuthWrapper.runBlock {
            requestFlow.get(NexusBookingRequest(code, locale))
        }
    }

    @VisibleForTesting
    override fun clearCache() = responseCache.clear()
    
    companion object {
        // Passed to the managed call as the lifetime of a cached booking.
        private val cacheTimeToLive = Duration.ofHours(24)
        private fun getFromCache(
            responseCache: LinkedHashMap<NexusBookingRequest, Result3<NexusBooking>>,
            key: NexusBookingRequest
        ): Result3<NexusBooking>? {
            return getCachedResponse(responseCache, key)
        }

        private fun getCachedResponse(
            responseCache: LinkedHashMap<NexusBookingRequest, Result3<NexusBooking>>,
            key: NexusBookingRequest
        ): Result3<NexusBooking>? {
            return responseCache[key]
        }
    }
}
