package unnamed

import java.io.IOException
import okhttp3.Response

class AdobeNetworkErrorHandler(
    analyticsManager: AnalyticsManager,
    exceptionLoggerV2: Logger2,
    private val adobeAnalyticsGlobalDataProvider: AttributesProvider,
    private val networkErrorTracker: NetworkErrorTracker
) : TemporaryResponseInterceptor(
    analyticsManager = analyticsManager,
    exceptionLoggerV2 = exceptionLoggerV2,
) {

    /**
     * The extra context and template are not used. Every failed response is tracked as an AWS
     * network error with the current global attributes.
     */
    @Throws(IOException::class)
    override fun logResponse(response: Response, extraContextDataMap: Map<String, Any?>?, template: String?) {
        networkErrorTracker.trackAWSNetworkError(
            response,
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }
}
