package unnamed

/**
 * Maps the remote config's disruption banner to the home banner's model; null when the remote
 * config holds none.
 */
interface DisruptionBannerMapper {
    fun getDisruptionBanner(): DisruptionBanner?
}
