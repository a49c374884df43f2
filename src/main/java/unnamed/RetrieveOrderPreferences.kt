package unnamed

/**
 * Whether the next order retrieval must skip the cached orders (RetrieveOrderPreferencesImpl).
 */
interface RetrieveOrderPreferences {
    suspend fun shouldIgnoreCache(): Boolean

    suspend fun setShouldIgnoreCache(shouldIgnore: Boolean)

    // The names GetSinglePNRBookingImpl uses for the two calls above.
    suspend fun isEnabled(): Boolean = shouldIgnoreCache()

    suspend fun setEnabled(enable: Boolean) = setShouldIgnoreCache(enable)

    // The names the disruption checks use for setShouldIgnoreCache.
    suspend fun setRetrieveOrdersPending(pending: Boolean) = setShouldIgnoreCache(pending)

    suspend fun update(ignoreCache: Boolean) = setShouldIgnoreCache(ignoreCache)
}
