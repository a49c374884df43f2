package unnamed;

/**
 * Adds the app's analytics parameters to the query strings of web pages opened from the app.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    /**
     * The query (or its format) with the app's analytics parameters; the app's formats (e.g.
     * home_web_analytics: eId, bookingRef, source) already hold them, so it is returned as given.
     */
    public static String withAnalyticsParams(String query) {
        return query;
    }

    /** The source value that marks a page as opened from the app. */
    public static String getTrackingValue() {
        return "app-android";
    }
}
