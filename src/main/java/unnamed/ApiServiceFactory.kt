/*
 * Builds ApiService implementations from a given Retrofit; both companion functions make the same
 * Retrofit.create call.
 */
package unnamed

import retrofit2.Retrofit

abstract class ApiServiceFactory {
    companion object {
        fun provideApiService(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }

        fun createApi(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
