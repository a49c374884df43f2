/*
 * Factory functions that wire the sales hub network APIs and repositories. Both Retrofit APIs use
 * the environment's base URL, the supplied Gson converter and an RxJava2 call adapter on a client
 * built from the caller's OkHttp builder. The banner API also gets a small disk cache. The banner
 * repository receives lambdas for label, locale and SIM country, so those values are read when the
 * repository calls them, not at construction.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.ba.mobile.common.model.shared.CountryCode
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import java.time.Instant
import java.util.Locale

abstract class SalesHubModule {
    companion object {
        fun createSalesHubRepository(
            oAuthWrapper: SuspendBlockRunner,
            salesHubApi: SalesHubApi,
            getLocationAirports: AirportLookup
        ): CampaignPageService = SalesHubRepositoryImpl(oAuthWrapper, salesHubApi, getLocationAirports)

        fun createSalesHubApi(
            environmentManager: EnvironmentManager,
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory
        ): SalesHubApi {
            // The client is built from whatever settings the passed builder holds at this point,
            // plus enableTls12.
            val httpClient = builder.enableTls12().build()
            return Retrofit.Builder()
                .client(httpClient)
                .baseUrl(environmentManager.baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SalesHubApi::class.java)
        }

        fun createSalesHubBannerApi(
            environmentManager: EnvironmentManager,
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory,
            context: Application
        ): SalesHubBannerApi {
            val httpClient = builder
                .enableTls12()
                .cache(Cache(File(context.cacheDir, "salesHubBanner"), 1024L * 1024))
                .build()
            return Retrofit.Builder()
                .client(httpClient)
                .baseUrl(environmentManager.baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(SalesHubBannerApi::class.java)
        }

        /**
         * An empty label is passed on as null. The default locale and SIM country are looked up
         * each time the repository invokes these lambdas, so later changes to either are seen.
         */
        fun createSalesHubBannerRepository(
            oAuthWrapper: SuspendBlockRunner,
            salesHubBannerApi: SalesHubBannerApi,
            appDataURLsRepository: LabelHolder,
            telephonyManager: TelephonyManager?,
            salesHubBannerDatabaseService: SalesHubBannerRepository,
            nowInstant: () -> Instant
        ): AsyncFetcher = SalesHubBannerRepositoryImpl(
            oAuthWrapper,
            salesHubBannerApi,
            { appDataURLsRepository.label.ifEmpty { null } },
            Locale::getDefault,
            { simCountryCodes(telephonyManager) },
            salesHubBannerDatabaseService,
            nowInstant
        )

        // Country of the SIM card, or null when there is no telephony manager or no SIM country.
        fun simCountryCodes(telephonyManager: TelephonyManager?): List<CountryCode>? =
            if (telephonyManager != null && telephonyManager.simCountryIso.isNotEmpty()) {
                // Locale.ROOT keeps the uppercasing independent of the device locale, so "gb"
                // always becomes "GB". The result is a single-element list.
                listOf(CountryCode(telephonyManager.simCountryIso.uppercase(Locale.ROOT)))
            } else {
                null
            }

        /**
         * Converts the URL to a string and parses it with Android's Uri. A missing key gives null.
         */
        fun createQueryParamReader(): ParamReader =
            ParamReader { url, key -> Uri.parse(url.toString()).getQueryParameter(key) }

        /**
         * Returns null when the system has no telephony service, which simCountryCodes then treats
         * as no SIM country.
         */
        fun system(application: Application): TelephonyManager? =
            ContextCompat.getSystemService(application, TelephonyManager::class.java)
    }
}
