package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Switches for the kinds of local notification that the app may post, each read from the remote
 * config key of its own name at the time it is asked.
 */
object NotificationFeatureFlags {

    /** One remote switch; getValue reads the current remote config value. */
    class Flag(private val key: String) {
        fun getValue(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    /** Whether sale (promotional) notifications may be shown. */
    @JvmField
    val promotionalNotificationEnabled = Flag("PromotionalNotificationEnabled")
}
