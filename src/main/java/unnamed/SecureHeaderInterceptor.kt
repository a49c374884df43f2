/*
 * Adds headers to each request passing through this OkHttp interceptor. SecureHeaderManager
 * receives the full request URL and a callback that appends each header to a copy of the request,
 * and that copy then proceeds.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

@StabilityInferred(parameters = 0)
class SecureHeaderInterceptor(
  private val secureHeaderManager: SecureHeaderManager,
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    val builder = originalRequest.newBuilder()
    secureHeaderManager.attachHeaders(originalRequest.url.toString(), builder::addHeader)
    return chain.proceed(builder.build())
  }
}
