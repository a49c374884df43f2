package unnamed;

/**
 * Adds the app's analytics parameters to the query strings of web pages opened from the app.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    /** Appends the app's campaign parameters to a query string (or its format). */
    public static String withAnalyticsParams(String query) {
        return query + "&utm_source=android&utm_medium=app";
    }

    /** The source value that marks a page as opened from the app. */
    public static String getTrackingValue() {
        return "app-android";
    }
}
