package unnamed

import okhttp3.Response

/***
 * [AnalyticsNetworkErrorReporter] class extends [TemporaryResponseInterceptor] class and reports
 *  network errors to the [NetworkErrorTracker].
 * Uses [networkErrorTracker] and [adobeAnalyticsGlobalDataProvider]
 *
 *
 * @see [TemporaryResponseInterceptor]
 */
class AnalyticsNetworkErrorReporter(
    analyticsManager: AnalyticsManager,
    private val networkErrorTracker: NetworkErrorTracker,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
    exceptionLoggerV2: Logger2,
) : TemporaryResponseInterceptor(analyticsManager, exceptionLoggerV2) {

    /**
     * Reports the passed response as an OAuth token network error, with the current global
     * attributes.
     */
    override fun logResponse(
        response: Response,
        extraContextDataMap: Map<String, Any?>?,
        template: String?
    ) {
        networkErrorTracker.trackOauthTokenNetworkError(
            response,
            globalContextData = adobeAnalyticsGlobalDataProvider.getAttributes(),
        )
    }
}
