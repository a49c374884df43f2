package unnamed

/**
 * Hears about a service or form error: its code, an optional reason, and the url of the service that
 * gave it. AdobeFormErrorTracker reports each one to analytics.
 */
interface FormErrorListener {
    fun onFormError(code: String, reason: String?, url: String)
}
