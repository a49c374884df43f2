/*
 * A response interceptor whose logResponse hands each response and its context map, with null
 * turned into an empty map, to the network error tracker, ignoring template.
 */
package unnamed

import java.io.IOException
import okhttp3.Response

internal class NetworkErrorTrackingHandler(
    analyticsManager: AnalyticsTracker3,
    exceptionLoggerV2: Logger2,
    private val networkErrorTracker: NetworkErrorTracker
) : TemporaryResponseInterceptor(analyticsManager, exceptionLoggerV2) {

    @Throws(IOException::class)
    override fun logResponse(response: Response, extraContextDataMap: Map<String, Any?>?, template: String?) {
        networkErrorTracker.trackCapTwoNetworkError(response, extraContextDataMap.orEmpty())
    }
}
