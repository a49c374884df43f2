/*
 * Adds headers for a URL and decides whether a response should be retried.
 */
package unnamed

interface HeaderInterceptor {
    fun attachHeaders(url: String, headerWrapper: HeaderSetter)
    fun shouldRetryResponse(requestUrl: String, responseCode: Int, responseBody: String?, isJson: Boolean): Boolean
}
