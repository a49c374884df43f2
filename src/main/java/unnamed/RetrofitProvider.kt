/*
 * Builds the HTTP stack. addInterceptors adds five interceptors to a caller's OkHttp builder.
 * createRetrofit builds a client from a builder, then wraps it in Retrofit with the supplied
 * converter factory and an RxJava2 call adapter.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitProvider {

    /**
     * Mutates the given builder and returns that same builder, so calls can be chained.
     */
    fun addInterceptors(
        defaultBuilder: OkHttpClient.Builder,
        captwoHostSelectionInterceptor: ResourceNameProvider,
        captwoHeaderInterceptor: AuthHeaderInterceptor,
        transactionIdInterceptor: TransactionIdInterceptor,
        trackServiceErrorsInterceptor: TrackServiceErrorsInterceptor,
        botManagerInterceptor: BotManagerInterceptor
    ): OkHttpClient.Builder {
        // OkHttp runs application interceptors in the order added for requests and in reverse for
        // responses. So the header interceptor sees each request first, and host selection sees it
        // last.
        defaultBuilder.addInterceptor(captwoHeaderInterceptor)
        defaultBuilder.addInterceptor(botManagerInterceptor)
        defaultBuilder.addInterceptor(transactionIdInterceptor)
        defaultBuilder.addInterceptor(trackServiceErrorsInterceptor)
        defaultBuilder.addInterceptor(captwoHostSelectionInterceptor)

        return defaultBuilder
    }

    fun createRetrofit(
        environmentManager: EnvironmentManager,
        secureBuilder: OkHttpClient.Builder,
        gsonConverterFactory: Converter.Factory,
        networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor
    ): Retrofit {
        // networkErrorLoggingInterceptor goes onto the builder that enableTls12 returns, before
        // build() produces the client.
        val client = secureBuilder.enableTls12()
            .apply {
                addInterceptor(networkErrorLoggingInterceptor)
            }
            .build()

        // Retrofit rejects an environment name that is not a valid HTTP URL, or one whose path
        // lacks a trailing "/".
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(environmentManager.environmentName)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()

        return retrofit
    }
}
