/*
 * Turns the remote-config disruption banner into a DisruptionBanner, copying the message, date
 * range and colour hex fields unchanged.
 */
package unnamed

import unnamed.RemoteConfigSource

class DisruptionBannerMapperImpl(
    private val appDataFirebaseRepository: RemoteConfigSource
) : DisruptionBannerMapper {
    override fun getDisruptionBanner(): DisruptionBanner? {
        // With no banner in remote config, the caller gets null.
        val remoteConfigBanner = appDataFirebaseRepository.getDisruptionBanner() ?: return null
        return DisruptionBanner(
            message = remoteConfigBanner.message,
            startDate = remoteConfigBanner.startDate,
            endDate = remoteConfigBanner.endDate,
            backgroundColourHex = remoteConfigBanner.backgroundColourHex,
            textColourHex = remoteConfigBanner.textColourHex,
        )
    }
}
