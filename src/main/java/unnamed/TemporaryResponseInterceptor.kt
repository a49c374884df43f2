/*
 * Base OkHttp interceptor that passes each request through and hands unsuccessful responses to a
 * subclass's logResponse. Exceptions thrown by the chain are reported to analytics and the
 * exception logger, then rethrown.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

abstract class TemporaryResponseInterceptor(
     val analyticsManager: AnalyticsTracker3,
     val exceptionLoggerV2: Logger2
) : Marker {
    private val cacheSizeBytes: Long = 5 * 1024 * 1024

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val originalResponse = chain.proceed(request)
            if (!originalResponse.isSuccessful) {
                // peekBody copies up to cacheSizeBytes (5 MiB) of the body, so logging can read it
                // while the caller still gets the unconsumed original.
                val copiedResponse = originalResponse.newBuilder()
                    .body(originalResponse.peekBody(cacheSizeBytes))
                    .build()
                logResponse(copiedResponse, null, null)
            }
            return originalResponse

        } catch (ex: Exception) {
            val url = request.url.toString()
            analyticsManager.logException(ex, url, null, null)
            exceptionLoggerV2.report(ex, mapOf("url" to url))
            throw ex
        }
    }

    @Throws(IOException::class)
    abstract fun logResponse(
        response: Response,
        extraContextDataMap: Map<String, Any?>?,
        template: String?,
    )
}
