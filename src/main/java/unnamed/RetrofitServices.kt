/*
 * Builds a PaidSeatApi implementation from an already configured Retrofit instance.
 */
package unnamed

import retrofit2.Retrofit

abstract class RetrofitServices {

    companion object {
        fun createUpcomingFlightsService(retrofit: Retrofit): PaidSeatApi =
            retrofit.create(PaidSeatApi::class.java)
    }
}
