/*
 * Fetches the sales hub banner for the current locale and SIM countries, trying the database cache
 * before the network. Without a configured banner path it returns null. A network result is
 * converted to a banner model, then cached with the response's validUntil time and returned.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import java.time.Instant
import java.time.ZoneOffset
import java.util.Locale

class SalesHubBannerRepositoryImpl(
    private val oAuthWrapper: SuspendBlockRunner,
    private val salesHubHubBannerApi: SalesHubBannerApi,
    private val salesHubBannerPath: () -> String?,
    private val getLocale: () -> Locale,
    private val getSimCountry: () -> List<CountryCode>?,
    private val salesHubBannerDatabaseService: SalesHubBannerRepository,
    private val nowInstant: () -> Instant,
) : AsyncFetcher {
    override suspend fun fetch(): SalesHubBanner? {
        val locale: Locale = getLocale()
        // Returns before any cache or network access when no path is set.
        val bannerPath = salesHubBannerPath() ?: return null

        // The same request serves the cache lookup and the later cache write, so both use
        // identical locale and country values.
        val request = SalesHubBannerRequest(locale, getSimCountry()?.map { it.code })

        // A cached entry without a banner falls through to the network
        salesHubBannerDatabaseService.fetchBanner(request)?.let {
            Logger.log("Sales Hub Banner fetched from database")
            it.response?.let { cached -> return cached }
        }

        val banner: SalesHubBanner? = cacheableResponse(nowInstant) {
            Logger.log("Sales Hub Banner loading from network")
            oAuthWrapper.runBlock { salesHubHubBannerApi.getBanner(bannerPath, request) }
        }.let { cacheable ->
            Logger.log("Sales Hub Banner fetched from network")
            // A null banner is still cached. Because a cached entry without a banner falls
            // through, the next call goes to the network again.
            cacheable.response?.salesHubBannerResponse?.toBannerModel().also { banner ->
                salesHubBannerDatabaseService.cacheBanner(
                    cacheable = CacheableResponse(banner, cacheable.validUntil),
                    request = request
                )
                Logger.log(
                    "Sales Hub Banner saved to database valid until %s",
                    Instant.ofEpochMilli(cacheable.validUntil)
                        .atZone(ZoneOffset.UTC).toString()
                )
            }
        }

        return banner
    }
}
