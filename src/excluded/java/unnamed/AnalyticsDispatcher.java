package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsDispatcher {

    public static void trackDeepLink(Context context, Intent intent) {

        // Runs on the caller's thread before the deep-link task is queued.
        com.adobe.mobile.u.m0(context);
        com.adobe.mobile.u.k().execute(new Runnable()
        {
            @Override
            public void run()
            {
                com.adobe.mobile.s_2.q(intent);
            }
        });
    }

    /**
     * Track an action asynchronously
     */
    public static void trackAction(String action, Map<String, Object> data) {

        // A shallow copy is taken now, so later changes to the caller's map do not reach the
        // queued task. Null passes through as null.
        final Map<String, Object> safeData = data != null ? new HashMap<>(data) : null;
        com.adobe.mobile.u.k().execute(new Runnable()
        {
            @Override
            public void run()
            {
                AnalyticsActions.track(action, safeData);
            }
        });
    }

    public static void trackState(String state, Map<String, Object> data) {

        // Same snapshot as in trackAction.
        final Map<String, Object> safeData = data != null ? new HashMap<>(data) : null;
        com.adobe.mobile.u.k().execute(new Runnable()
        {
            @Override
            public void run() {
                AnalyticsStates.track(state, safeData);
            }
        });
    }
}
