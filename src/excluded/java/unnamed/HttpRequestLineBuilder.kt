/*
 * Builds an HTTP/1.1 request line from the method, a target and the version. The target is the
 * full URL only for plain HTTP through an HTTP proxy, and the path otherwise.
 */
package unnamed

import java.net.Proxy

object HttpRequestLineBuilder {
    fun buildRequestLine(request: HttpRequest, proxyType: Proxy.Type): String {
        return StringBuilder().apply {
            append(request.method).append(' ')
            if (!shouldUseAbsoluteUrl(request, proxyType)) {
                append(requestPath(request.url))
            } else {
                append(request.url)
            }
            append(" HTTP/1.1")
        }.toString()
    }

    fun shouldUseAbsoluteUrl(request: HttpRequest, proxyType: Proxy.Type): Boolean {
        return !request.isHttps && proxyType == Proxy.Type.HTTP
    }

    fun requestPath(url: RequestUrl): String {
        val path = url.encodedPath
        val query = url.encodedQuery
        // A null query gives the bare path. An empty query still appends '?'.
        return if (query != null) "$path?$query" else path
    }
}
