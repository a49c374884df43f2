/*
 * Declares a versioned bookings store, with a small writer and a reader that store and read its
 * version as an int in a blocking data store. Both share the same key.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred

interface BookingsVersionStore {
    val version: Int

    fun migrate()

    @StabilityInferred(parameters = 0)
    class Writer2(private val store: DataStoreManagerBlocking) {

        fun setVersion(version: Int) = store.putInt("bookingsVersion", version)
    }

    @StabilityInferred(parameters = 0)
    class Reader2(private val store: DataStoreManagerBlocking) {

        /**
         * Returns 0 when no version has been written yet.
         */
        fun getVersion() =
            store.getInt(
                key = "bookingsVersion",
                defaultVal = 0
            )
    }
}
