/*
 * Implements the switches repository as key-value entries in a data store manager. Each property
 * reads with a fixed default when its key is absent and writes straight through. Certificate
 * transparency mode is held as text and parsed back with valueOf. Homepage flags are an integer
 * bit set that can be saved whole or reset to its default.
 */
package unnamed

class DataFilePreferences(
    private val dataStoreManagerBlocking: DataStoreManager
) :
    AndroidSwitchesRepository {

    companion object {
        private const val TIMELINE_ENABLED = "DATA_FILE_TIMELINE_ENABLED"
        private const val COLOURED_BP_ENABLED = "DATA_FILE_COLOURED_BP_ENABLED"
        private const val CERTIFICATE_TRANSPARENCY_MODE = "DATA_FILE_CERTIFICATE_TRANSPARENCY_MODE"
        private const val ONE_TIME_LOGOUT = "DATA_FILE_ONE_TIME_LOGOUT"
        private const val HOMEPAGE_FLAGS = "DATA_FILE_HOMEPAGE_FLAGS"
        /** checkIn (bit 2) is on until the tester turns it off. */
        private const val DEFAULT_HOMEPAGE_FLAGS = 1 shl 2
    }

    override var isTimelineEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(TIMELINE_ENABLED, true)
        set(value) = dataStoreManagerBlocking.putBoolean(TIMELINE_ENABLED, value)

    override var isColouredBpEnabled: Boolean
        get() = dataStoreManagerBlocking.getBoolean(COLOURED_BP_ENABLED, false)
        set(value) = dataStoreManagerBlocking.putBoolean(COLOURED_BP_ENABLED, value)

    /**
     * Values are written with toString and read with valueOf, so the two agree only while toString
     * gives the constant's name. A stored text that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    override var certificateTransparencyMode: BlockingMode
        get() = BlockingMode.valueOf(
            dataStoreManagerBlocking.getString(
                CERTIFICATE_TRANSPARENCY_MODE,
                "DISABLED"
            )
        )
        set(value) = dataStoreManagerBlocking.putString(CERTIFICATE_TRANSPARENCY_MODE, value.toString())

    override var isOneTimeLogout: Boolean
        get() = dataStoreManagerBlocking.getBoolean(ONE_TIME_LOGOUT, false)
        set(value) = dataStoreManagerBlocking.putBoolean(ONE_TIME_LOGOUT, value)

    /**
     * With nothing saved, only bit 2 is set, so the value is 4.
     */
    override val homepageFlags: Int
        get() = dataStoreManagerBlocking.getInt(HOMEPAGE_FLAGS, DEFAULT_HOMEPAGE_FLAGS)

    override fun saveHomepageFlags(bits: Int) = dataStoreManagerBlocking.putInt(HOMEPAGE_FLAGS, bits)

    override fun resetHomepageFlags() = dataStoreManagerBlocking.putInt(HOMEPAGE_FLAGS, DEFAULT_HOMEPAGE_FLAGS)
}
