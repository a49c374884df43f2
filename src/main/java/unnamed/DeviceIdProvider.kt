package unnamed

/**
 * Contract for providing device identification
 */
fun interface DeviceIdProvider {
    /**
     * Single abstract method, so a lambda can implement this interface.
     */
    fun getDeviceId(): String
}
