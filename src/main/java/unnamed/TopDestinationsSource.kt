package unnamed

/**
 * The top destinations' city codes, in the order remote config lists them; none when remote
 * config has no list. A code that is not three capital letters throws, as CityCode does.
 */
class TopDestinationsSource(
    private val remoteConfig: RemoteConfigSource,
) : ItemSource {

    override suspend fun fetch(): List<CityCode> =
        remoteConfig.getTopDestinations()?.topDestinations?.getCityCodes().orEmpty().map { CityCode(it) }
}
