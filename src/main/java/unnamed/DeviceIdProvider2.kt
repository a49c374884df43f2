/*
 * Returns a persisted device id, creating, storing and logging a new one on first use.
 */
package unnamed

import java.util.UUID

class DeviceIdProvider2(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val randomIdGenerator: () -> String = ::generateRandomId
) : DeviceIdProvider {

    override fun getDeviceId(): String {
        // A stored value is returned as is; otherwise the generator runs once and its output is
        // saved under DEVICE_ID_KEY.
        return dataStoreManagerBlocking.getString(DEVICE_ID_KEY) ?: run {
            randomIdGenerator().also { generatedId ->
                dataStoreManagerBlocking.putString(DEVICE_ID_KEY, generatedId)

                // Only the first characters of the id are logged.
                val short = generatedId.take(5)
                AppLogger.i("Created and stored new device id $short...")
            }
        }
    }

    companion object {
        const val DEVICE_ID_KEY = "DEVICE_ID_KEY"

        /**
         * Default generator: a random UUID string.
         */
        private fun generateRandomId(): String = UUID.randomUUID().toString()
    }
}
