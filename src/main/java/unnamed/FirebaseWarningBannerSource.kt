package unnamed

import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerResponseV2

internal class FirebaseWarningBannerSource(private val appDataFirebaseRepository: RemoteConfigSource) :
    WarningBannerSource {

    /**
     * Passes straight through to the remote config source with no mapping; a missing value is
     * a response without a banner config.
     */
    override fun getWarningBanner(): WarningBannerResponseV2 {
        return appDataFirebaseRepository.getWarningBanner() ?: WarningBannerResponseV2()
    }
}
