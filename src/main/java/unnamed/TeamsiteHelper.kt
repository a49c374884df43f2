package unnamed

/**
 * The landing strip's switches, from the remote config under the names of the app's switches:
 * DigitalBagTag for the bag tag card, InFlightEntertainment for the entertainment card; off
 * unless the remote config turns them on.
 */
class TeamsiteHelper(private val remoteConfig: RemoteConfigRepository) {

    fun isDigitalBagTagEnabled(): Boolean = remoteConfig.readValue("DigitalBagTag", Boolean::class.java)

    fun isIfeEnabled(): Boolean = remoteConfig.readValue("InFlightEntertainment", Boolean::class.java)
}
