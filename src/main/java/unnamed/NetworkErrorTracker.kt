package unnamed

import java.io.IOException

/**
 * Each method may throw IOException; template defaults to three colon-separated %s slots, e.g.
 * "a:b:c".
 */
interface NetworkErrorTracker {

    @Throws(IOException::class)
    fun trackOauthTokenNetworkError(
        response: HttpResponse,
        globalContextData: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )

    @Throws(IOException::class)
    fun trackCapTwoNetworkError(
        response: HttpResponse,
        extraContextDataMap: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )

    @Throws(IOException::class)
    fun trackAWSNetworkError(
        response: HttpResponse,
        globalContextData: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )
}
