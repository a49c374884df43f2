/*
 * OkHttp interceptor that copies each outgoing request and sets content type, user agent and
 * device type headers on it. The copy is then passed down the chain.
 */
package unnamed

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class UserAgentInterceptor(val application: Application, val contentType: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        addHeaders(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }

    fun addHeaders(requestBuilder: Request.Builder) {
        val packageManager = application.packageManager
        // The package info is looked up on every request, so the reported version comes from the
        // installed package each time.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(application.packageName, 0)
        val version = packageInfo.versionName

        val userAgent = "Android-SampleApp/$version/${Build.MODEL}/${Build.VERSION.RELEASE}"
        // Spaces become hyphens, so a device model such as Pixel 7 appears as Pixel-7 in the
        // header.
        val userAgentHeaderValue = userAgent.replace(" ", "-")

        // header() replaces any existing value with the same name rather than adding a second one.
        requestBuilder.header("Content-Type", contentType)
        requestBuilder.header("User-Agent", userAgentHeaderValue)
        requestBuilder.header("ba_client_deviceType", "Android")
    }

    companion object

}
