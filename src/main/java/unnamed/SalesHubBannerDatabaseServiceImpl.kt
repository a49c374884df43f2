/*
 * Caches sales-hub banners in a local database through the DAO, keyed by request, and reads back
 * only entries still valid at the time timeNow supplies.
 */
package unnamed

import com.ba.mobile.saleshub.banner.data.database.SalesHubBannerDao
import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import java.time.Instant

internal class SalesHubBannerDatabaseServiceImpl(
    private val dao: SalesHubBannerDao,
    private val timeNow: () -> Instant,
) : SalesHubBannerRepository {

    override suspend fun cacheBanner(
        cacheable: CacheableResponse<SalesHubBanner?>,
        request: SalesHubBannerRequest
    ) {
        dao.saveBanner(cacheable.response?.toTrackedFlightEntity(), cacheable.validUntil, request)
    }

    override suspend fun fetchBanner(request: SalesHubBannerRequest): CacheableResponse<SalesHubBanner?>? {
        // Returns null when no valid row exists; a row without bannerId, or one whose banner
        // lookup finds nothing, yields a null response that still carries validUntil.
        return dao.getValidBanner(timeNow().toEpochMilli(), request)?.run {
            bannerId?.let { id -> CacheableResponse(dao.getBannerById(id.toLong())?.toBanner(), validUntil) }
                ?: CacheableResponse(null, validUntil)
        }
    }
}
