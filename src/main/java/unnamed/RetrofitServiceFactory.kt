/*
 * Builds the ApiService implementation from a configured Retrofit instance through a companion
 * function.
 */
package unnamed

import retrofit2.Retrofit

abstract class RetrofitServiceFactory {
    companion object {
        fun createService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
