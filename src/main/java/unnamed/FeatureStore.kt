package unnamed

/**
 * The user's and the tester's settings that screens, the notification receiver, the image loader
 * and the header interceptor read: units, image downloads, notification kinds, push opt-in and
 * the environment switch with its provider-service override header (CAP two).
 */
interface FeatureStore {
    fun isCelsius(): Boolean
    fun setCelsius(celsius: Boolean)

    /** Images are downloaded on Wi-Fi only, so the loader works from its cache off Wi-Fi. */
    fun isOfflineEnabled(): Boolean
    fun setDownloadImagesOnWifi(enabled: Boolean)

    /** The environment switch shown by the toolbar badge. */
    fun isEnabled(): Boolean
    fun setEnvSwitchEnabled(enabled: Boolean)

    fun getCapTwoHeader(): String?
    fun setCapTwoHeader(header: String?)
    fun setCapTwoEnabled(enabled: Boolean)
    fun getProviderServiceOverride(): String? = getCapTwoHeader()
    fun isProviderOverrideEnabled(): Boolean

    fun isTerminalMoveNotificationEnabled(): Boolean
    fun isSaleNotificationEnabled(): Boolean
    fun isCheckInNotificationEnabled(): Boolean

    /** The notification settings screen reads and writes each kind through these. */
    var isTerminalMoveNotificationsEnabled: Boolean
    var isSaleNotificationsEnabled: Boolean
    var isCheckInNotificationsEnabled: Boolean
    var isJourneyUpdateEnabled: Boolean

    /** A member is signed in. */
    val isLoggedIn: Boolean

    fun hasStoredOptIn(): Boolean
    fun isSettingsSynced(): Boolean
    fun isOptedIn(): Boolean
}
