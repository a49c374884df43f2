/*
 * Builds the SeatUpgradeApi implementation from a given Retrofit instance through Retrofit's
 * create.
 */
package unnamed

import retrofit2.Retrofit

abstract class ServiceFactory3 {
    companion object {
        fun createService(retrofit: Retrofit): SeatUpgradeApi = retrofit.create(SeatUpgradeApi::class.java)
    }
}
