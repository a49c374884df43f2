/*
 * Resolves a nexus booking for a booking code and locale, running each lookup inside the OAuth
 * block runner. createManagedCall joins reads and writes of an in-memory map with the network call
 * to the service, and it gets a 24-hour time to live. How staleness is judged is left to
 * createManagedCall.
 */
package com.ba.mobile.flightbookings.nexus.data

import androidx.annotation.VisibleForTesting
import com.ba.mobile.flightbookings.nexus.data.network.NexusBookingRequest
import java.time.Duration
import unnamed.CachedValue
import unnamed.NexusBooking
import unnamed.NexusBookingRepository
import unnamed.NexusBookingService
import unnamed.SuspendBlockRunner
import unnamed.createManagedCall
import java.util.Locale

class NexusBookingRepositoryImpl(
    private val nexusBookingService: NexusBookingService,
    private val oAuthWrapper: SuspendBlockRunner,
) : NexusBookingRepository {

    /**
     * These lambdas read responseCache only when run, and responseCache is declared further down,
     * so they must not be invoked while the object is still being built.
     */
    private val requestFlow =

        createManagedCall(
            getDatabase = { key -> getFromCache(responseCache, key) },
            saveDatabase = { key, value ->
                responseCache[key] = value
            },
            getNetwork = { key ->
                nexusBookingService.determineNexus(key).toNexusBooking()
            },
            cacheTimeToLive = cacheTimeToLive
        )

    /**
     * Holds one result per request, built from booking code and locale. Filled through saveDatabase
     * and read through getDatabase.
     */
    private val responseCache: LinkedHashMap<NexusBookingRequest, CachedValue<NexusBooking>> = LinkedHashMap()

    override suspend fun determineNexus(code: String, locale: Locale): NexusBooking {
        return oAuthWrapper.runBlock {
            // Keys are compared by NexusBookingRequest's equals and hashCode, so the same code
            // with another locale gets its own cache entry.
            requestFlow.get(NexusBookingRequest(code, locale))
        }
    }

    /**
     * Drops every entry, so the next lookup for any request finds no cached value.
     */
    @VisibleForTesting
    override fun clearCache() = responseCache.clear()
    
    companion object {
        private val cacheTimeToLive = Duration.ofHours(24)
        // Returns null when the request has no entry, since a missing map key reads as null.
        private fun getFromCache(
            responseCache: LinkedHashMap<NexusBookingRequest, CachedValue<NexusBooking>>,
            key: NexusBookingRequest
        ): CachedValue<NexusBooking>? {
            return getCachedResponse(responseCache, key)
        }

        private fun getCachedResponse(
            responseCache: LinkedHashMap<NexusBookingRequest, CachedValue<NexusBooking>>,
            key: NexusBookingRequest
        ): CachedValue<NexusBooking>? {
            return responseCache[key]
        }
    }
}
