package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

interface WarningBannerRepository {

    suspend fun fetchWarningBanner(): CachedValue<WarningBannerResponseV2>?
    /**
     * Takes the CachedValue as fetched, not an unwrapped response.
     */
    suspend fun saveWarningBanner(legalRestriction: CachedValue<WarningBannerResponseV2>)
}
