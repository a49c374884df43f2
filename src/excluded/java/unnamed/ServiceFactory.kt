/*
 * Groups static factories in a companion object. One builds file-backed storage from a Context.
 * The other picks one of two API config implementations by a global switch and passes the same
 * three inputs to either.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

abstract class ServiceFactory {

    companion object {

        val defaultConfig = DateFormatter

        fun createStorage(context: Context): Storage = FileBitmapStore(context)

        fun createEnvironment(
            resources: Resources,
            dataStoreManagerBlocking: DataStoreManagerBlocking,
            featureFlags: BookingPreferences
        ): ApiConfig2 {
            // The switch is read on each call, so flipping it affects only configs built
            // afterwards; CapTwoServiceConfig extends CapUrlProvider and overrides only some of
            // its lookups.
            return if (CapTwoSwitch.enabled) {
                CapTwoServiceConfig(resources, dataStoreManagerBlocking, featureFlags)
            } else {
                CapUrlProvider(resources, dataStoreManagerBlocking, featureFlags)
            }
        }
    }
}
