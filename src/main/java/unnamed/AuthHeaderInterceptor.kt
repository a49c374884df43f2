/*
 * Adds client identification headers to every outgoing OkHttp request, then calls addAuthHeaders,
 * and passes the rebuilt request down the chain. addClientHeaders is open, so subclasses can
 * change the header set.
 */
package unnamed

import android.app.Application
import android.os.Build

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class AuthHeaderInterceptor(
    private val oAuthDataStoreManager: OAuthTokenStore,
    private val applicationContext: Application,
    val settingsDataHelper: FeatureStore
) : OAuthInterceptor(oAuthDataStoreManager) {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        val builder = request.newBuilder()

        addClientHeaders(builder)

        return chain.proceed(builder.build())
    }

    open fun addClientHeaders(
        requestBuilder: Request.Builder
    ) {
        // Package info is read from the package manager on every request; a null versionName
        // becomes an empty string.
        val packageInfo =
            applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
        val applicationName = "ExampleTravel"
        val versionName = packageInfo.versionName ?: ""
        val deviceModel = Build.MODEL
        val deviceManufacturer = Build.MANUFACTURER
        val deviceType = "Android"
        val deviceVersion = Build.VERSION.SDK_INT.toString()
        // Spaces become hyphens, e.g. version 1.2 on model "Pixel 7" with release 14 gives
        // Android-ExampleMobile/1.2/Pixel-7/14.
        val userAgent = "Android-ExampleMobile/$versionName/$deviceModel/${Build.VERSION.RELEASE}"
            .replace(" ", "-")
        val overrideValue = settingsDataHelper.getProviderServiceOverride()

        requestBuilder.apply {
            header("ba_client_applicationName", applicationName)
            header("ba_client_deviceType", deviceType)
            header("ba_client_deviceVersion", deviceVersion)
            header("ba_client_deviceModel", "$deviceManufacturer $deviceModel")
            header("Content-Type", "application/json")
            header("ba_client_applicationVersion", versionName)
            header("User-Agent", userAgent)
            // The override header is sent only when the flag is enabled and the value is neither
            // null nor empty.
            if (settingsDataHelper.isProviderOverrideEnabled()
                && !overrideValue.isNullOrEmpty()
            ) {
                header("ba_provider_service_override", overrideValue)
            }

            // This runs last, and header() replaces rather than appends, so any same-named header
            // it sets replaces the client values above.
            addAuthHeaders(requestBuilder)
        }
    }

    companion object
}
