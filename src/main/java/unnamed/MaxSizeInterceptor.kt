package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import java.io.IOException

/**
 * An interceptor that limits the response body to a maximum size in bytes.
 *
 * The limit is taken from the `Max-Size` request header, which is removed before the request is sent.
 *
 * The interceptor is only applied if the `Max-Size` header is set on the request
 */
internal class MaxSizeInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder().apply {
            // The limit header is stripped so the server never sees it; the original request still
            // carries it for the lookup below.
            removeHeader("Max-Size")
        }.build()

        val response = chain.proceed(newRequest)
        val body = response.body!!

        // A missing or non-numeric header leaves the body unwrapped. When wrapped, the reported
        // content length is still the server's value.
        request.headers("Max-Size").firstOrNull()?.toLongOrNull()?.let { maxSize ->
            return response.newBuilder().body(
                ByteLimitInputStream(body.byteStream(), maxSize).source().buffer()
                    .asResponseBody(body.contentType(), body.contentLength())
            ).build()
        }

        return response
    }

    companion object
}
