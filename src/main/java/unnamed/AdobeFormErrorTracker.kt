/*
 * Reports each form error as one logEvent call. The code, the optional reason and the URL are
 * joined into a colon-separated string, sent with a fixed service-error interaction value.
 */
package unnamed

/**
 * adobe implementation of [FormErrorListener]
 */
class AdobeFormErrorTracker(
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsDataProvider: AttributesProvider
) : FormErrorListener {

    override fun onFormError(code: String, reason: String?, url: String) {
        // For example, code 500 with a null or blank reason and url /pay gives "500:/pay".
        val errorDescription = if (reason.isNullOrBlank()) "$code:$url" else "$code:$reason:$url"
        val data =
            hashMapOf<String, Any>(
                ContextDataKey.FORM_ERROR.contextDataKey to errorDescription,
                ContextDataKey.INTERACTIONS_EVAR.contextDataKey to ContextDataKey.SERVICE_ERROR.contextDataKey
            )
        analyticsManager.logEvent(
            ContextDataKey.INTERACTIONS_ACTION.contextDataKey,
            data,
            adobeAnalyticsDataProvider.attributes
        )
    }
}
