package unnamed

import retrofit2.Retrofit

abstract class ApiServiceFactory {
    companion object {
        /**
         * Retrofit builds the implementation from the annotated methods of ApiService.
         */
        fun createApi(retrofit: Retrofit): ApiService {
            return retrofit.create(ApiService::class.java)
        }
    }
}
