package unnamed;

import android.app.Activity;

/**
 * Logs each start of a screen under its title through the app's analytics. Static, as the older
 * screens call it through a field that nothing sets.
 */
public class SessionTracker {

    public static void trackStart(Activity activity) {
        AnalyticsTracker.track(String.valueOf(activity.getTitle()));
    }
}
