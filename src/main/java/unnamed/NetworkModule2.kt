/*
 * Builds the currency API client. The supplied OkHttp builder gets enableTls12, the error-logging
 * interceptor and a disk cache. Retrofit then adds the environment base URL, the given converter
 * factory and an RxJava2 call adapter.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import android.app.Application
import java.io.File
import okhttp3.Cache as DiskCache
import retrofit2.Converter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

abstract class NetworkModule2 {
    companion object {

        /*
         * Factories
         */

        @Suppress("LongParameterList")
        fun createRetrofit(
            environmentManager: ApiConfig,
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory,
            networkErrorLoggingInterceptor: unnamed.Marker,
            currencyOkHttpCache: DiskCache,
        ): Retrofit =
            Retrofit.Builder()
                .client(
                    builder.enableTls12()
                        .addInterceptor(networkErrorLoggingInterceptor)
                        .cache(currencyOkHttpCache)
                        .build()
                )
                .baseUrl(environmentManager.environmentName)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        /**
         * Takes the interceptor before the converter factory, unlike createRetrofit, and swaps
         * them back when it delegates.
         */
        @Suppress("LongParameterList")
        fun createCurrencyApi(
            environmentManager: ApiConfig,
            builder: OkHttpClient.Builder,
            networkErrorLoggingInterceptor: unnamed.Marker,
            gsonConverterFactory: Converter.Factory,
            currencyOkHttpCache: DiskCache,
        ): CurrencyApi =
            createRetrofit(
                environmentManager,
                builder,
                gsonConverterFactory,
                networkErrorLoggingInterceptor,
                currencyOkHttpCache,
            )
                .create<CurrencyApi>(CurrencyApi::class.java)

        /**
         * Responses are cached in a currency folder under the app's cache directory, capped at
         * 1048576 bytes (1024 × 1024). OkHttp evicts entries beyond that size.
         */
        fun provideCurrencyCache(context: Application): DiskCache = DiskCache(
            File(context.cacheDir, "currency"),
            1048576L, // 1 MiB
        )
    }
}
