/*
 * Provides networking factories: a base URL lookup, an OkHttp builder with error logging added,
 * and an OAuth chain. In that chain, a Retrofit built on the token URL yields OAuthTokenApi, which
 * OAuthTokenDataSource wraps to serve as the OAuthTokenRepository.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object NetworkModule5 {

    fun getBaseUrl(environmentManager: EnvironmentManager): String {
        return environmentManager.getLocale()
    }

    // NETWORK LOGGING
    fun addNetworkErrorLogging(
            defaultBuilder: OkHttpClient.Builder, networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor
    ): OkHttpClient.Builder {
        // Adds the interceptor to the caller's builder and returns that same instance, so every
        // holder of the builder sees the change.
        defaultBuilder.addInterceptor(networkErrorLoggingInterceptor)
        return defaultBuilder
    }

    fun createOAuthRetrofit(
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory,
            oAuthTokenUrl: String
    ): Retrofit {
        // enableTls12 is applied before build, so the resulting OAuth client carries that setting.
        val okHttpClient = builder.enableTls12().build()
        // The RxJava2 call adapter lets OAuthTokenApi methods return RxJava 2 types, alongside the
        // Gson-style converter for bodies.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(oAuthTokenUrl)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun createOAuthTokenApi(retrofit: Retrofit): OAuthTokenApi {
        return retrofit.create(OAuthTokenApi::class.java)
    }

    fun createOAuthTokenRepository(oAuthTokenApi: OAuthTokenApi): OAuthTokenRepository {
        return OAuthTokenDataSource(oAuthTokenApi)
    }
}
