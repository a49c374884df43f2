package unnamed

import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest
import java.time.Instant

internal class SalesHubBannerDatabaseServiceImpl(
    private val dao: SalesHubBannerDao,
    private val timeNow: () -> Instant,
) : SalesHubBannerRepository {

    override suspend fun cacheBanner(
        cacheable: CacheableData<SalesHubBanner>,
        request: SalesHubBannerRequest
    ) {
        dao.saveBanner(cacheable.response?.toTrackedFlightEntity(), cacheable.validUntil, request)
    }

    override suspend fun getSalesHubBanner(request: SalesHubBannerRequest): CacheableData<SalesHubBanner>? {
        // Returns null when no entry for this request is still valid now; a valid entry without a
        // stored banner yields null data but keeps validUntil.
        return dao.getValidBanner(timeNow().toEpochMilli(), request)?.run {
            bannerId?.let { id -> CacheableData(dao.getBannerById(id.toLong())?.toBanner(), validUntil) }
                ?: CacheableData(null, validUntil)
        }
    }
}
