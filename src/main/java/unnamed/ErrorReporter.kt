/*
 * Turns failed HTTP responses into analytics messages and passes caught exceptions to a logger.
 * Each track method parses the body with its own parser and formats the template with a code, a
 * reason and the request URL. When the parsed body lacks these, it falls back to the HTTP status
 * code and message. OAuth and AWS results go out as form-error events through trackFormError, and
 * CAP-two results go out as a plain logged message. The companion keeps a shared logged-in flag
 * that is attached to each reported exception.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary
import java.io.IOException
import okhttp3.Response

class ErrorReporter(
    private val analyticsManager: AnalyticsManager,
    private val errorHandler: ErrorMapper,
    private val awsErrorHandler: AwsErrorHandler,
) : NetworkErrorTracker {

    /**
     * The template takes three arguments in order: code, reason and URL; with "%s %s %s", a 401
     * response whose body holds no parsed error gives "401", the status message and then the URL.
     */
    @Throws(IOException::class)
    override fun trackOauthTokenNetworkError(
        response: Response,
        globalContextData: Map<String, Any?>,
        template: String
    ) {
        val error = errorHandler.parseSsoError(response.body)
        // The error and its description must both be present; either one alone falls back to the
        // status line.
        val errorMessage = if (error?.error != null
            && error.errorDescription != null
        ) {
            template.format(
                error.error,
                error.errorDescription,
                response.request.url
            )
        } else {
            template.format(
                response.code,
                response.message,
                response.request.url
            )
        }
        trackFormError(errorMessage, globalContextData)
    }

    @Throws(IOException::class)
    override fun trackCapTwoNetworkError(
        response: Response,
        extraContextDataMap: Map<String, Any?>,
        template: String
    ) {
        val parsedContent = errorHandler.parseErrors(response.body)
        // Only the first parsed error is used. A null parse result, a null list or an empty list
        // falls back to the response code and message, and the assertions below rely on this
        // check.
        val errorMessage = if (parsedContent?.errors.isNullOrEmpty().not()) {
            val error = parsedContent!!.errors!![0]
            template.format(
                error.code,
                error.reason,
                response.request.url
            )
        } else {
            template.format(
                response.code,
                response.message,
                response.request.url
            )
        }
        // Unlike the other two methods, this logs a message with the caller's map instead of
        // sending a form-error event.
        analyticsManager.logMessage(errorMessage, extraContextDataMap)
    }

    @Throws(IOException::class)
    override fun trackAWSNetworkError(
        response: Response,
        globalContextData: Map<String, Any?>,
        template: String
    ) {
        val parsedContent = awsErrorHandler.parseAwsErrorContent(response.body)
        val errorMessage = if (parsedContent?.code != null
            && parsedContent.reason != null
        ) {
            template.format(
                parsedContent.code,
                parsedContent.reason,
                response.request.url
            )
        } else {
            template.format(
                response.code,
                response.message,
                response.request.url
            )
        }
        trackFormError(errorMessage, globalContextData)
    }

    fun trackFormError(message: String, globalContextData: Map<String, Any?>?) {
        // Each form error carries the message plus an interactions value marking it as a service
        // error, and it is logged under the interactions action.
        val contextData = hashMapOf<String, Any>(
            AnalyticsKey.FORM_ERROR.contextDataKey to message,
            AnalyticsKey.INTERACTIONS_EVAR.contextDataKey to AnalyticsKey.SERVICE_ERROR.contextDataKey
        )
        analyticsManager.logEvent(
            AnalyticsKey.INTERACTIONS_ACTION.contextDataKey,
            contextData,
            globalContextData
        )
    }

    /**
     * The static side: screens report a caught exception through ErrorLogger, with whether it was
     * fatal and whether the user was logged in as its context.
     */
    companion object {
        /**
         * Volatile, so a flag set on one thread is seen by reports made on another.
         */
        @Volatile
        private var userLoggedIn = false

        @JvmStatic
        fun setUserLoggedIn(loggedIn: Boolean) {
            userLoggedIn = loggedIn
        }

        @JvmStatic
        fun report(throwable: Throwable) = report(throwable, false)

        /**
         * Every exception overload ends here, with fatal taken as false when it is omitted, and
         * both values are sent as strings.
         */
        @JvmStatic
        fun report(throwable: Throwable, fatal: Boolean) = ErrorLogger.logExceptionWithContext(
            throwable,
            mapOf("fatal" to fatal.toString(), "userLoggedIn" to userLoggedIn.toString())
        )

        @JvmStatic
        fun logException(throwable: Throwable) = report(throwable)

        @JvmStatic
        fun logException(throwable: Throwable, fatal: Boolean) = report(throwable, fatal)

        @JvmStatic
        fun reportException(throwable: Throwable, fatal: Boolean) = report(throwable, fatal)

        /**
         * Logs the summary that is about to be saved.
         */
        @JvmStatic
        fun report(summary: BookingSummary) =
            AppLogger.debug("Saving booking summary with %s records", summary.bookingRecords?.size)
    }
}
