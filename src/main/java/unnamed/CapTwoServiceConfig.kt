package unnamed

import android.content.res.Resources

class CapTwoServiceConfig(
    resources: Resources,
    dataStoreManagerBlocking: DataStoreManagerBlocking,
    featureFlags: BookingPreferences
) : CapUrlProvider(
    resources,
    dataStoreManagerBlocking,
    featureFlags
) {

    /**
     * Read again on each access; 2 is used when nothing is stored.
     */
    override fun getAwsEnvironmentId(): Int =
        dataStoreManager.getInt(
            "KEY_AWS_ENVIRONMENT",
            2
        )

    /**
     * A stored override wins; otherwise the protocol plus the first captwo prelive host.
     */
    override fun getEnvironmentName(): String =
        (
            dataStoreManager.getString(
                "CAPTWO_SERVICE_URL",
                httpsProtocol + captwoPreliveHosts[0]
            )
        )

    /**
     * Falls back to the protocol plus the first entry of preliveHosts.
     */
    override fun getUserPoolId(): String =
        (
            dataStoreManager.getString(
                "CAP_SERVICE_URL",
                httpsProtocol + preliveHosts[0]
            )
        )
}
