/*
 * Handles the result of a routes service call by logging its start time and then its outcome. A
 * successful response logs how long its Cache-Control max-age lets the data be cached. An
 * unsuccessful response goes to the network-error tracker, and a thrown exception goes to
 * analytics. Both report whether any routes are already stored locally, labelled "Cached Data" or
 * "No Cached Data".
 */
package unnamed

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Calendar
import okhttp3.Request
import okhttp3.Response

internal class RoutesCallbackHandler(
    private val networkErrorTracker: NetworkErrorTracker,
    private val analyticsManager: AnalyticsTracker3,
    private val routesDao: RoutesDao,
    private val logger: (String) -> Unit = { AppLogger.i(it) },
) : ResponseCallback {
    private val cachedDataLabel = "Cached Data"
    private val noCachedDataLabel = "No Cached Data"
    // Both error paths send this same context data.
    private val contextData: Map<String, Any> =
        mapOf(
            AnalyticsContextData.INTERACTIONS_EVAR.contextDataKey to AnalyticsContextData.ROUTE_ACTION.contextDataKey,
        )

    @Throws(IOException::class)
    override fun onResponse(
        response: Response,
        startTime: Calendar,
    ) {
        logCallStart(startTime)
        if (response.isSuccessful) {
            handleSuccess(response)
        } else {
            handleFailure(response)
        }
    }

    private fun logCallStart(startTime: Calendar) {
        logger("Call to Routes Service - ${formatDate(startTime)}")
    }

    private fun handleSuccess(response: Response) {
        // Example: max-age=3600 makes the logged expiry one hour after now.
        val secondsToExpire = okhttp3.CacheControl.parse(response.headers).maxAgeSeconds
        val expireDateTime = Calendar.getInstance()
        expireDateTime.add(Calendar.SECOND, secondsToExpire)
        logger("Success: Routes HttpCache data will be cached until ${formatDate(expireDateTime)}")
    }

    @Throws(IOException::class)
    private fun handleFailure(response: Response) {
        trackNetworkError(response)
        logger("Service Failed")
    }

    override fun onFailure(
        exception: Exception,
        startTime: Calendar,
        request: Request,
    ) {
        logCallStart(startTime)
        trackAnalyticsError(exception, request.url.toString())
        // A SocketTimeoutException logs "Service Timeout"; every other exception logs the same
        // message as an unsuccessful response.
        when (exception) {
            is SocketTimeoutException -> logger("Service Timeout")
            else -> logger("Service Failed")
        }
    }

    @Throws(IOException::class)
    private fun trackNetworkError(response: Response) {
        // The cache label is baked into the format string and the remaining %s slots are left to
        // the tracker, e.g. "%s:Cached Data %s:%s".
        networkErrorTracker.trackCapTwoNetworkError(response, contextData, "%s:${getCacheStatus()} %s:%s")
    }

    private fun trackAnalyticsError(
        exception: Exception,
        url: String,
    ) {
        analyticsManager.logException(exception, url, contextData, "${getCacheStatus()} %s:%s")
    }

    private fun formatDate(dateTime: Calendar): String {
        return formatCalendar(dateTime)
    }

    private fun getCacheStatus() =
        if (routesDao.countRoutes() > 0) {
            cachedDataLabel
        } else {
            noCachedDataLabel
        }
}
