/*
 * Intercepts OkHttp calls for routes. If the call throws, the start time and the request go to the
 * analytics callback before the exception is rethrown. Responses that came from the network notify
 * the helper when they succeed and are always passed to analytics.
 */
package unnamed

import okhttp3.Response
import okhttp3.Interceptor
import unnamed.ResponseCallback
import unnamed.RoutesNetworkHelper
import java.util.Calendar

class RoutesAnalyticsInterceptor(
    private val routesNetworkHelper: RoutesNetworkHelper,
    private val analytics: ResponseCallback
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before proceed, so the time reported to analytics covers the whole call.
        val startedProcessesAt = Calendar.getInstance()
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (throwable: Exception) {
            analytics.onFailure(throwable, startedProcessesAt, request)
            throw throwable
        }
        response.body
        // Responses served only from cache have no networkResponse, so they are neither reported
        // nor counted as successful.
        if (response.networkResponse != null) {
            if (response.isSuccessful) {
                routesNetworkHelper.onSuccessfulResponse()
            }
            analytics.onResponse(response, startedProcessesAt)
        }
        return response
    }

}
