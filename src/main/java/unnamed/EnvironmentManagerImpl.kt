package unnamed

import android.content.res.Resources
import android.net.Uri

/**
 * The app's environment. Without the setting it is CapUrlProvider's: the live hosts from resources,
 * or the hosts stored by the debug settings screen. When the system property [SETTING] holds a
 * base URL (scheme, host and port, as tests and the start command set it to the local server),
 * every service host of the app is that URL.
 */
class EnvironmentManagerImpl(
    resources: Resources,
    dataStoreManager: DataStoreManagerBlocking,
    featureFlags: BookingPreferences
) : CapUrlProvider(resources, dataStoreManager, featureFlags), EnvironmentManager {

    /** The base URL from the setting, without a trailing slash, or null when it is not set. */
    private val override: String?
        get() = System.getProperty(SETTING)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    override fun getUserPoolId(): String = override ?: super.getUserPoolId()

    override fun getEnvironmentName(): String = override ?: super.getEnvironmentName()

    override fun getRegion(): String = override ?: super.getRegion()

    override fun getStage(): String = override ?: super.getStage()

    override fun getLocale(): String = override ?: super.getLocale()

    override fun getBaseUrl(): String = override ?: super.getBaseUrl()

    override fun getClientId(): String = override?.let { hostOf(it) } ?: super.getClientId()

    override fun getIdentityPoolId(): String = override?.let { hostOf(it) } ?: super.getIdentityPoolId()

    override fun isDebugEnabled(): Boolean = override == null && super.isDebugEnabled()

    override fun isProduction(): Boolean = override == null && super.isProduction()

    override fun isCapEnabled(): Boolean = override == null && super.isCapEnabled()

    override fun getPrimaryHosts(): List<String> = getHostNames()

    override fun getApiHost(): String = getUserPoolId()

    override fun getWebHost(): String = override ?: LIVE_WEB_HOST

    /**
     * The Auth0 domain (host and port) when the setting holds an https URL, else null (the live
     * domain from resources applies): the Auth0 SDK accepts https domains only.
     */
    fun getAuth0Domain(): String? = override?.takeIf { it.startsWith("https://") }?.let { hostOf(it) }

    override fun isLive(): Boolean = isDebugEnabled()

    override fun isPreLive(): Boolean = isProduction()

    override fun isE2e(): Boolean = isCapEnabled()

    private fun hostOf(url: String): String {
        val uri = Uri.parse(url)
        return if (uri.port > 0) "${uri.host}:${uri.port}" else uri.host ?: url
    }

    companion object {
        /** System property holding the base URL of the server every service call goes to. */
        const val SETTING = "app.environment.url"

        private const val LIVE_WEB_HOST = "https://www.airline.example"
    }
}
