/*
 * Resolves service URLs from host lists in resources and from URLs stored in dataStoreManager,
 * falling back to the first live host when nothing is stored. When the email-notification flag is
 * on, stored values are ignored and the defaults are used. resolveHostUrl and resolveTwoHostUrl
 * store URLs with the protocol prefix, and getClientId and getIdentityPoolId strip it again.
 * Derived values such as debug state, stage, base URL and oauth host are recomputed on every call,
 * so they follow the latest stored URLs.
 */
package unnamed

import android.content.res.Resources

/**
 * This class will provide a single point of access to the cap current environment
 *
 * Host group means a host and/or any environment
 */
open class CapUrlProvider(resources: Resources,
                      val dataStoreManager: DataStoreManagerBlocking,
                      private val featureFlags: BookingPreferences) : ApiConfig2 {

    /**
     * Stored URLs are expected to start with this prefix, since getClientId and getIdentityPoolId
     * drop exactly this many characters.
     */
    val httpsProtocol: String = resources.getString(StringRes4.https_protocol)

    val preliveHosts: List<String> = resources.getStringArray(ArrayIds.cap_prelive_hosts).toList()
    private val regressionHosts: List<String> = resources.getStringArray(ArrayIds.cap_regression_hosts).toList()
    private val liveHosts: List<String> = resources.getStringArray(ArrayIds.cap_live_hosts).toList()
    private val oauthHosts: List<String> = resources.getStringArray(ArrayIds.oauth_hosts).toList()
    private val accuWeatherHosts: List<String> = resources.getStringArray(ArrayIds.accuweather_hosts).toList()
    private val devHosts: List<String>
    val captwoPreliveHosts: List<String> = resources.getStringArray(ArrayIds.captwo_prelive_hosts).toList()
    private val captwoLiveHosts: List<String> = resources.getStringArray(ArrayIds.captwo_live_hosts).toList()
    private val captwoHosts: List<String>
    private val awsHosts: List<String> = resources.getStringArray(ArrayIds.aws_hosts).toList()
    private val awsEnvironments: List<String> = resources.getStringArray(ArrayIds.aws_environments).toList()

    /**
     * This block must stay after the host-list declarations, because Kotlin runs initializers in
     * order and it reads them. The concatenation order is the order getHostNames returns.
     */
    init {
        this.devHosts =
            (resources.getStringArray(ArrayIds.cap_dev_hosts).toList() + regressionHosts + preliveHosts + liveHosts)
        captwoHosts =
            resources.getStringArray(ArrayIds.captwo_e2e_hosts).toList() + resources.getStringArray(ArrayIds.captwo_regression_hosts) + captwoPreliveHosts + captwoLiveHosts
    }

    /**
     * This plain substring test is used only by getLocale.
     */
    private fun isCloudUrl(url: String): Boolean = url.contains("cloud")

    open fun getDefaultCapServiceUrl(): String =
            httpsProtocol + liveHost

    /**
     * For example, a stored CAPTWO_SERVICE_URL of the prefix plus the api07 host gives a client id
     * equal to that host, so the prefix plus the api08 host is returned.
     */
    override fun getRegion(): String {
        // The api07 e2e host is replaced by its api08 counterpart
        return if (getClientId() == "api07-e2e01.ext.env.example") "${httpsProtocol}api08-e2e01.ext.env.example" else  getEnvironmentName()
    }

    override fun getSecondaryHosts(): List<String> = captwoHosts

    override fun setAwsEnvironmentId(awsEnvironmentId: Int) {
        dataStoreManager.setInt("KEY_AWS_ENVIRONMENT", awsEnvironmentId)
    }

    override fun getAwsEnvironmentId(): Int =
        if (featureFlags.isEmailNotificationEnabled()) {
            // With the flag on, the stored value is ignored and the default is used
            0
        } else {
            dataStoreManager.getInt("KEY_AWS_ENVIRONMENT", 0)
        }

    /**
     * Ids 0 and 1 map to the first AWS host, and any other id maps to the second. For example, id
     * 2 gives awsHosts[1].
     */
    override fun getStage(): String =
        httpsProtocol + if (getAwsEnvironmentId() == 0 || getAwsEnvironmentId() == 1) awsHosts[0] else awsHosts[1]

    override fun getEnvironmentName(): String =
        if (featureFlags.isEmailNotificationEnabled()) {
            // With the flag on, the stored value is ignored and the default is used
            captwoLiveUrl
        } else {
            dataStoreManager.getString("CAPTWO_SERVICE_URL", captwoLiveUrl)
        }
    override fun getUserPoolId(): String =
        if (featureFlags.isEmailNotificationEnabled()) {
            // With the flag on, the stored value is ignored and the default is used
            getDefaultCapServiceUrl()
        } else {
            dataStoreManager.getString("CAP_SERVICE_URL", getDefaultCapServiceUrl())
        }
    override fun getClientId(): String = getEnvironmentName().substring(httpsProtocol.length)

    override fun getIdentityPoolId(): String = getUserPoolId().substring(httpsProtocol.length)

    override fun getBaseUrl(): String {
        // Index 0 is used when both stored URLs point at live hosts, and index 1 otherwise.
        return httpsProtocol + accuWeatherHosts[if (isDebugEnabled()) 0 else 1]
    }

    /**
     * With the flag on, both defaults are built from liveHosts[0] and captwoLiveHosts[0], so this
     * returns true.
     */
    override fun isDebugEnabled(): Boolean = liveHosts.any { getUserPoolId().contains(it) } && captwoLiveHosts.any { getEnvironmentName().contains(it) }

    /**
     * The value is stored with the prefix, and `let` returns the bare host that was passed in.
     */
    override fun resolveHostUrl(capHost: String) = dataStoreManager.setString("CAP_SERVICE_URL", (httpsProtocol + capHost)).let { capHost }
    override fun resolveTwoHostUrl(capTwoHost: String) = dataStoreManager.setString("CAPTWO_SERVICE_URL", (httpsProtocol + capTwoHost)).let { capTwoHost }

    override fun getApiVersion(): String {
        // The stored id is used directly as an index, so it must be below the number of AWS
        // environments.
        return getAllowedHosts()[getAwsEnvironmentId()]
    }

    override fun getAllowedHosts(): Array<String> = awsEnvironments.toTypedArray()

    override fun getHostNames(): List<String> {
        return devHosts
    }

    /**
     * Picks the oauth host that matches the current environment
     */
    override fun getLocale(): String {
        // The debug check comes first, so a live environment whose name contains "cloud" still
        // gets index 0.
        val i: Int = when {
            isDebugEnabled() -> 0
            isCloudUrl(getEnvironmentName()) -> 1
            else -> 2
        }
        return httpsProtocol + oauthHosts[i]
    }

    override fun isProduction(): Boolean = getEnvironmentName().contains(prelive)

    override fun isCapEnabled(): Boolean = getEnvironmentName().contains(regression)

    /**
     * Convenience accessors for host groups that we always want
     */

    open val liveHost: String
        get() = liveHosts[0]

    /**
     * The first entry of each list acts as the default, so these arrays must not be empty.
     */
    open val captwoLiveHost: String
        get() = captwoLiveHosts[0]

    open val captwoLiveUrl: String
        get() = httpsProtocol + captwoLiveHost

    companion object {
        /**
         * These markers are substring tests against the environment URL in isProduction and
         * isCapEnabled.
         */
        private const val prelive = "reg"
        private const val regression = "e2e"
    }
}
