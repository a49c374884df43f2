package unnamed

/**
 * The Android-only switches that RemoteConfigRepository.syncAndroidSwitches writes, and the
 * homepage flags that the settings screen toggles; DataFilePreferences keeps them.
 */
interface AndroidSwitchesRepository {
    var isTimelineEnabled: Boolean
    var isColouredBpEnabled: Boolean
    var certificateTransparencyMode: BlockingMode
    var isOneTimeLogout: Boolean

    /** The homepage flags as a bitmask (checkIn is bit 2). */
    val homepageFlags: Int
    fun saveHomepageFlags(bits: Int)
    fun resetHomepageFlags()
}
