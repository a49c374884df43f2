/*
 * Builds a Retrofit-backed CheckInApplicabilityApi implementation from the Retrofit instance the
 * caller supplies.
 */
package unnamed

import retrofit2.Retrofit

abstract class ApiServiceFactory {
    companion object {
        fun createService(retrofit: Retrofit): CheckInApplicabilityApi {
            return retrofit.create(CheckInApplicabilityApi::class.java)
        }
    }
}
