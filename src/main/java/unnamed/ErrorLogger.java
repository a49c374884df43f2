/*
 * logException and its aliases all pass through logExceptionWithContext. That method writes the
 * throwable to AppLogger and sends two analytics events through logFormError, one a one-line
 * summary and one the full trace. It then forwards the throwable, with an optional context map, to
 * the exception reporter. Collaborators come from ErrorLoggerComponent, which is resolved once
 * from the application context when ErrorLoggerHolder is first loaded. Failures inside
 * logExceptionWithContext are caught and written to AppLogger instead of being thrown to the
 * caller.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.ba.mobile.BritishAirwaysApplication;

import java.util.Map;

/**
 * Reports caught exceptions to analytics and to the exception reporter.
 */
public class ErrorLogger {

    @VisibleForTesting
    public static AnalyticsManager getAnalyticsTracker() {
        return ErrorLoggerHolder.getComponent().getAnalytics();
    }

    @VisibleForTesting
    public static AdobeEvarsProvider getEventFactory() {
        return ErrorLoggerHolder.getComponent().getEventFactory();
    }

    @VisibleForTesting
    public static Logger2 getExceptionReporter() {
        return ErrorLoggerHolder.getComponent().getExceptionReporter();
    }

    @VisibleForTesting
    public static AttributesProvider getSessionProvider() {
        // Backed by the component's getTimeProvider, and supplies the attributes attached to each
        // analytics event.
        return ErrorLoggerHolder.getComponent().getTimeProvider();
    }


    public static class ErrorLoggerHolder {
        /**
         * Resolved once, when ErrorLoggerHolder is first loaded, which requires the application
         * instance to be available by then.
         */
        public static final ErrorLoggerComponent component = ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(), ErrorLoggerComponent.class);

        public static ErrorLoggerComponent getComponent() {
            return component;
        }
    }

    public static void logException(Throwable throwable) {
        logExceptionWithContext(throwable, null);
    }

    /** The same as logException, under the names other callers log a caught exception by. */
    public static void log(Throwable throwable) {
        logException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static void e(Throwable throwable) {
        logException(throwable);
    }

    public static void logExceptionWithContext(Throwable throwable, Map<String, String> context) {
        try {
            final StackTraceElement[] stackTraceElements = throwable.getStackTrace();
            // fullTrace starts with the message and gains ':' plus each frame. For example,
            // message "boom" with frames f1 and f2 gives "boom:f1:f2". A null message becomes the
            // text "null".
            String fullTrace = throwable.getMessage();
            // An empty stack trace makes this line throw. The outer catch then logs that failure,
            // and no analytics or report is sent.
            StackTraceElement firstLine = stackTraceElements[0];
            String shortTrace = throwable.getMessage() + " in method " + firstLine.getMethodName() + " in class " + firstLine.getClassName();

            // Limit to avoid recursive loop
            for (StackTraceElement element : stackTraceElements) {
                // A frame from ErrorLogger itself means the throwable arose while logging, and
                // reporting it could recurse. Throwing here skips analytics and reporting, and
                // only AppLogger records the throwable.
                if (element.getClassName().equals(ErrorLogger.class.getName())) {
                    throw new Exception("logException called itself. Exiting to prevent recursive loop.");
                }
                fullTrace = fullTrace + ":" + element.toString();
            }

            AppLogger.error(throwable, "Caught Exception");

            // Analytics tracking
            logFormError(ContextDataKey.CAUGHT_EXCEPTION, shortTrace);
            // The summary event is sent before the full-trace event. If the first fails, the
            // second and the report are skipped.
            logFormError(ContextDataKey.CAUGHT_EXCEPTION_AND_TRACE, fullTrace);

            // Exception reporting
            getExceptionReporter().report(throwable, context);
        } catch (Throwable t) {
            // Catches a failure from any step, including the recursion guard, so the steps after
            // it are skipped and nothing propagates to the caller.
            AppLogger.error(t, "logException throws exception!");
        }
    }

    @VisibleForTesting
    public static void logFormError(ContextDataKey interactionActionKey, String errorMessage) {
        // The map from getInteractionData must be mutable, because the message is added under the
        // FORM_ERROR key. The map is then logged as an INTERACTIONS_ACTION event.
        Map<String, Object> eventData = getEventFactory().getInteractionData(AppSection.LOG, interactionActionKey);
        eventData.put(ContextDataKey.FORM_ERROR.contextDataKey, errorMessage);
        getAnalyticsTracker().logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, eventData, getSessionProvider().getAttributes());
    }

    /**
     * Entry-point interface fetched through ComponentFactory3.getEntryPoint, whose four getters
     * supply ErrorLogger's collaborators.
     */
    public interface ErrorLoggerComponent {
        AttributesProvider getTimeProvider();

        AnalyticsManager getAnalytics();

        AdobeEvarsProvider getEventFactory();

        Logger2 getExceptionReporter();
    }
}
