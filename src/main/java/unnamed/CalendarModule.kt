/*
 * Builds the lowest-price calendar dependencies: a Retrofit API over a cached OkHttp client, a
 * month-start provider, a placeholder filler, and a repository that is handed the date formatters
 * for each query's range. The formatted range runs from the first requested day to the last day of
 * that month.
 */
package unnamed

import android.app.Application
import java.io.File
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit

abstract class CalendarModule {

    companion object {
        /**
         * Network interceptor that overwrites the response's Cache-Control with max-age=900, so
         * responses are cached for 15 minutes whatever the server sent.
         */
        private fun cacheControlInterceptor(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())
            val cacheControl = CacheControl.Builder()
                .maxAge(15, TimeUnit.MINUTES)
                .build()
            return originalResponse.newBuilder()
                .header("Cache-Control", cacheControl.toString())
                .build()
        }

        private fun startDateFor(date: ZonedDateTime): ZonedDateTime {
            val now = ZonedDateTime.now()
            // In the current month the range starts today: with now June 14, a date of June 30
            // gives June 14, while a date in July gives July 1. The date's time of day is kept.
            return if (now.year == date.year && now.monthValue == date.monthValue) {
                date.withDayOfMonth(now.dayOfMonth)
            } else {
                date.with(TemporalAdjusters.firstDayOfMonth())
            }
        }

        private fun formatStartDate(date: ZonedDateTime): String {
            return startDateFor(date).format(DateTimeFormatter.ISO_DATE_TIME)
        }

        private fun formatEndDate(date: ZonedDateTime): String {
            // The end is the last day of the date's month, keeping its time and zone.
            return date.with(TemporalAdjusters.lastDayOfMonth()).format(DateTimeFormatter.ISO_DATE_TIME)
        }

        private fun monthOf(time: ZonedDateTime) = time.monthValue
        private fun yearOf(time: ZonedDateTime) = time.year

        private fun createHttpClient(
            builder: OkHttpClient.Builder,
            context: Application
        ): OkHttpClient {
            // 1048576 bytes, that is 1 MiB, of disk cache in the app cache folder.
            return builder.cache(Cache(File(context.cacheDir, "lowestPrice"), 1048576L))
                .addNetworkInterceptor(Interceptor(::cacheControlInterceptor))
                .enableTls12().build()
        }

        fun createLowestPriceApi(
            gsonConverterFactory: Converter.Factory,
            builder: OkHttpClient.Builder,
            environmentManager: EnvironmentManager,
            context: Application
        ): LowestPriceApi {
            return Retrofit.Builder()
                .client(createHttpClient(builder, context))
                .baseUrl(environmentManager.baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .build()
                .create(LowestPriceApi::class.java)
        }

        fun createMonthStartProvider(): MonthStartProvider {
            // Now is read once, so the provider keeps reporting the month and year of its
            // creation.
            val time = ZonedDateTime.now()
            val monthRunner: () -> Int = { monthOf(time) }
            val yearRunner: () -> Int = { yearOf(time) }
            return MonthStartProviderImpl(monthRunner, yearRunner)
        }

        fun createPlaceholderFiller(
            emptyMonthPlaceholderGenerator: MonthStartProvider
        ): PlaceholderFiller {
            return MonthlyPlaceholderFiller(emptyMonthPlaceholderGenerator)
        }

        fun createLowestPriceRepository(
            api: LowestPriceApi,
            connectivityRequestWrapper: ConnectivityRequestWrapper
        ): LowestPriceRepository {
            // Passes the formatters as function references, so the start date is computed against
            // the clock at each call.
            return LowestPriceRepositoryImpl(
                api,
                ::formatStartDate,
                ::formatEndDate,
                connectivityRequestWrapper
            )
        }
    }

}
