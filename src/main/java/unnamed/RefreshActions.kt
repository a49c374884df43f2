/*
 * Companion factories that create the flight-number Retrofit API and a refresh action for the
 * flight repository.
 */
package unnamed

import retrofit2.Retrofit

abstract class RefreshActions {

    companion object {
        fun createApi(retrofit: Retrofit): FlightByNumberApi = retrofit.create(FlightByNumberApi::class.java)

        /**
         * The cache is cleared only when the action runs, not when it is created.
         */
        fun refreshRepository(repository: RtadFlightRepositoryImpl): RefreshAction = RefreshAction {
            repository.clearCache()
        }
    }
}
