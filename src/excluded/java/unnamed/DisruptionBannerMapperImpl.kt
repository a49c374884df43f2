package unnamed

import unnamed.RemoteConfigSource

class DisruptionBannerMapperImpl(
    private val appDataFirebaseRepository: RemoteConfigSource
) : DisruptionBannerMapper {
    /**
     * Reads the banner from the source on every call; this mapper keeps no copy between calls.
     */
    override fun getDisruptionBanner(): DisruptionBanner {
        val remoteConfigBanner = appDataFirebaseRepository.getDisruptionBanner()
        return DisruptionBanner(
            message = remoteConfigBanner.getMessage(),
            startDate = remoteConfigBanner.getStartDate(),
            endDate = remoteConfigBanner.getEndDate(),
            backgroundColourHex = remoteConfigBanner.getBackgroundColourHex(),
            textColourHex = remoteConfigBanner.getTextColourHex(),
        )
    }
}
