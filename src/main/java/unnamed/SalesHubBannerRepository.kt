/*
 * Contract for fetching a sales hub banner for a request and for caching a cacheable response
 * under that same request.
 */
package unnamed

import com.ba.mobile.saleshub.banner.data.network.request.SalesHubBannerRequest

interface SalesHubBannerRepository {
    suspend fun fetchBanner(request: SalesHubBannerRequest): CacheableResponse<SalesHubBanner?>?
    suspend fun cacheBanner(
        cacheable: CacheableResponse<SalesHubBanner?>,
        request: SalesHubBannerRequest
    )
}
