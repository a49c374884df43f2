/*
 * Factory functions that build the booking API from Retrofit and a logout handler that clears the
 * repository's cache.
 */
package unnamed

import retrofit2.Retrofit

abstract class ServiceModule2 {

    companion object Factory {

        fun createService(retrofit: Retrofit): NexusBookingApi {
            return retrofit.create(NexusBookingApi::class.java)
        }

        fun createAction(repository: NexusBookingRepository): LogoutHandler {
            return LogoutHandler { repository.clearCache() }
        }
    }
}
