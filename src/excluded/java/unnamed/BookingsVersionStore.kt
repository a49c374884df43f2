package unnamed

import androidx.compose.runtime.internal.StabilityInferred

interface BookingsVersionStore {
    fun getVersion(): Int

    fun clear()

    @StabilityInferred(parameters = 0)
    class Writer(private val store: DataStoreManagerBlocking) {

        // Writer and Reader must share this key. Renaming it in one breaks the other.
        fun setVersion(version: Int) = store.putInt("bookingsVersion", version)
    }

    @StabilityInferred(parameters = 0)
    class Reader(private val store: DataStoreManagerBlocking) {

        /**
         * Returns 0 when no version was ever stored.
         */
        fun getVersion() =
            store.getInt(
                key = "bookingsVersion",
                default = 0
            )
    }
}
