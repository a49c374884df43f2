/*
 * Reports failed responses from three kinds of calls. Each method takes the okhttp Response, a map
 * of context data and a format template that defaults to three colon-separated strings, and any of
 * them may throw IOException.
 */
package unnamed

import java.io.IOException
import okhttp3.Response

interface NetworkErrorTracker {

    @Throws(IOException::class)
    fun trackOauthTokenNetworkError(
        response: Response,
        globalContextData: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )

    @Throws(IOException::class)
    fun trackCapTwoNetworkError(
        response: Response,
        extraContextDataMap: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )

    @Throws(IOException::class)
    fun trackAWSNetworkError(
        response: Response,
        globalContextData: Map<String, Any?>,
        template: String = "%s:%s:%s",
    )
}
