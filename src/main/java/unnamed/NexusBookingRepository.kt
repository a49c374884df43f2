package unnamed

import java.util.Locale

/**
 * Looks up whether the booking with the given manage-my-booking code is a nexus booking, for the
 * given locale. NexusBookingRepositoryImpl caches the answers per code and locale.
 */
interface NexusBookingRepository {
    suspend fun determineNexus(code: String, locale: Locale): NexusBooking

    /** Forgets every cached answer; run at logout. */
    fun clearCache()
}
