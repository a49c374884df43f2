/*
 * OkHttp interceptor that runs each request's URL through the processor and sends the request on,
 * rebuilt with the new URL only when the processed URL differs.
 */
package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AvailabilityUrlInterceptor(
    private val availabilityUrlProcessor: AvailabilityUrlProcessor,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalUrl = originalRequest.url
        val transformedUrl = availabilityUrlProcessor.process(originalUrl)
        // When the processed URL equals the original, the original request object is forwarded as
        // is and no new request is built.
        val response =  if (transformedUrl != originalUrl) {
            val newRequest = originalRequest.newBuilder().url(transformedUrl).build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(originalRequest)
        }

        return response
    }
}
