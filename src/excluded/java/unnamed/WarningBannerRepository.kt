package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

interface WarningBannerRepository {

    suspend fun fetchWarningBanner(): Result3<WarningBannerResponseV2>
    /**
     * Takes the Result3 as fetched, not an unwrapped response.
     */
    suspend fun saveWarningBanner(legalRestriction: Result3<WarningBannerResponseV2>)
}
