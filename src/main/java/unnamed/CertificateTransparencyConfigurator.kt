/*
 * Installs the certificate transparency provider when the configured mode asks for it, and reports
 * each host verification result to analytics. checkFeatureFlags reads the mode from featureFlags
 * and, only for LOGGING_ONLY, calls installCertificateTransparency with failOnError off. The
 * provider is set up with an Android disk cache and a CertificateListener. That listener logs an
 * interactions event whose value joins the certificate transparency key, the host and the result,
 * sent with the global attributes.
 */
package unnamed

import android.content.Context
import com.appmattus.certificatetransparency.VerificationResult
import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.appmattus.certificatetransparency.installCertificateTransparencyProvider

class CertificateTransparencyConfigurator(
    private val context: Context,
    private val analyticsManager: AnalyticsTracker3,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
    private var featureFlags: BookingPreferences,
) {
    inner class CertificateListener : HostResultListener {
        override fun onResult(host: String?, result: VerificationResult?) {
            analyticsManager.logEvent(
                AnalyticsContextKey.INTERACTIONS_ACTION.contextDataKey,
                mapOf(
                    AnalyticsContextKey.INTERACTIONS_EVAR.contextDataKey to AnalyticsContextKey.CERTIFICATE_TRANSPARENCY.contextDataKey + " : " + host + " $result",
                ),
                adobeAnalyticsGlobalDataProvider.getAttributes(),
            )
        }
    }

    fun checkFeatureFlags() {
        // Any mode other than LOGGING_ONLY leaves the provider uninstalled.
        when (featureFlags.getPaymentProvider()) {
            BlockingMode.LOGGING_ONLY -> {
                installCertificateTransparency(failOnErrorResult = false, )
            }

            else -> { /** Do nothing! */ }
        }
    }

    fun installCertificateTransparency(
        failOnErrorResult: Boolean,
    ) {
        installCertificateTransparencyProvider(
            init = {
                setDiskCache(AndroidDiskCache(context))
                setLogger(CertificateListener())
                setFailOnError(failOnErrorResult)
            },
        )
    }
}
