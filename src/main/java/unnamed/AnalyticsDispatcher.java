package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsDispatcher {

    public static void trackDeepLink(Context context, Intent intent) {

        // The library keeps the context on the caller's thread, then queues the referrer task.
        com.adobe.mobile.Analytics.processReferrer(context, intent);
    }

    /**
     * Track an action asynchronously
     */
    public static void trackAction(String action, Map<String, Object> data) {

        // A shallow copy is taken now, so later changes to the caller's map do not reach the
        // queued task. Null passes through as null.
        final Map<String, Object> safeData = data != null ? new HashMap<>(data) : null;
        com.adobe.mobile.Analytics.trackAction(action, safeData);
    }

    public static void trackState(String state, Map<String, Object> data) {

        // Same snapshot as in trackAction.
        final Map<String, Object> safeData = data != null ? new HashMap<>(data) : null;
        com.adobe.mobile.Analytics.trackState(state, safeData);
    }
}
