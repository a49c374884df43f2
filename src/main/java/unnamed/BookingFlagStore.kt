package unnamed

/**
 * The two web login switches that RemoteConfigRepository.syncAppSwitches writes: each is on only
 * when its remote flag is on and the device is not excluded.
 */
class BookingFlagStore(private val dataStoreManagerBlocking: DataStoreManagerBlocking) {

    fun isRewardFlightFinderWebLogin(): Boolean =
        dataStoreManagerBlocking.getBoolean(KEY_REWARD_FLIGHT_FINDER_WEB_LOGIN, false)

    fun setRewardFlightFinderWebLogin(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(KEY_REWARD_FLIGHT_FINDER_WEB_LOGIN, value)
    }

    fun isStandardAviosSearchWebLogin(): Boolean =
        dataStoreManagerBlocking.getBoolean(KEY_STANDARD_AVIOS_SEARCH_WEB_LOGIN, false)

    fun setStandardAviosSearchWebLogin(value: Boolean) {
        dataStoreManagerBlocking.putBoolean(KEY_STANDARD_AVIOS_SEARCH_WEB_LOGIN, value)
    }

    private companion object {
        const val KEY_REWARD_FLIGHT_FINDER_WEB_LOGIN = "DATA_FILE_REWARD_FLIGHT_FINDER_WEB_LOGIN"
        const val KEY_STANDARD_AVIOS_SEARCH_WEB_LOGIN = "DATA_FILE_STANDARD_AVIOS_SEARCH_WEB_LOGIN"
    }
}
