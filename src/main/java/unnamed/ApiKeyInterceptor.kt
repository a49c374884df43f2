/*
 * Adds headers to each request sent through an OkHttp client that uses this interceptor: a fixed
 * device-type header, an authorization header from the inherited addAuthorizationHeader, and an
 * x-api-key picked from the request's encoded path. intercept copies the original request into a
 * builder, lets addHeaders fill it, then forwards the rebuilt request and returns the response
 * unchanged. addHeaders is open, so subclasses can change which headers are added, while the
 * choice of key by path stays private.
 */
package unnamed

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class ApiKeyInterceptor(private val oAuthDataStoreManager: OAuthTokenStore, private val appDataURLsRepository: LabelHolder) : OAuthInterceptor(oAuthDataStoreManager) {
    companion object {
        private const val API_KEY_HEADER = "x-api-key"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val requestBuilder = original.newBuilder()
        // addHeader appends, so a header already on the original request is kept next to the new
        // value rather than replaced.
        addHeaders(requestBuilder, original.url)
        var response = chain.proceed(requestBuilder.build())
        return response
    }

    open fun addHeaders(requestBuilder: Request.Builder, url: HttpUrl) {
        requestBuilder.addHeader("ba_client_deviceType", "Android")
        addAuthorizationHeader(requestBuilder)
        addApiKey(requestBuilder, url)
    }

    private fun addApiKey(requestBuilder: Request.Builder, url: HttpUrl) {
        val path: String = url.encodedPath
        // Checks run in this order on substrings of the encoded path, and the first match wins, so
        // "/bags/v1/status/9" gets the baggage key. A path that matches none of them, nor the
        // label case below, gets no x-api-key header.
        if (path.contains("/bags/v1/receipt")) {
            requestBuilder.addHeader(API_KEY_HEADER, "BAGGAGE_API_KEY_PLACEHOLDER")
        } else {
            if (path.contains("/bags/v1/status")) {
                requestBuilder.addHeader(API_KEY_HEADER, "BAGGAGE_API_KEY_PLACEHOLDER")
            } else {
                if (path.contains("/push/v1/device")) {
                    requestBuilder.addHeader(API_KEY_HEADER, "PUSH_API_KEY_PLACEHOLDER")
                } else {
                    if (path.contains("/messaging/v1/device")) {
                        requestBuilder.addHeader(API_KEY_HEADER, "RTF_API_KEY_PLACEHOLDER")
                    } else {
                        if (path.contains("/loyalties/v1/members")) {
                            requestBuilder.addHeader(API_KEY_HEADER, "GLP_API_KEY_PLACEHOLDER")
                        } else {
                            if (path.contains("/members/accounts")) {
                                requestBuilder.addHeader(API_KEY_HEADER, "GLP_API_KEY_PLACEHOLDER")
                            } else {
                                val lFsid: String? = appDataURLsRepository.label
                                // A null or empty label is skipped because every path contains the
                                // empty string, which would send the sales key on every remaining
                                // request; with label "abc", "/v2/abc/offers" gets the sales key.
                                if ((lFsid != null && lFsid.isNotEmpty() && path.contains(lFsid)) || path.contains("/sales/v1/pages")) {
                                    requestBuilder.addHeader(API_KEY_HEADER, "SALES_API_KEY_PLACEHOLDER")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
