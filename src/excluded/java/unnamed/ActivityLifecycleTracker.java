/*
 * Logs the creation, destruction, pausing and resuming of each activity, using a tag and prefixes
 * that the static initializer fills before any callback runs. Two counters track when the app's
 * activities cross into or out of the foreground. When the resumed count rises from zero, the
 * tracker calls b.g and b.B(true); when a pause brings that count back to zero, it calls b.h and
 * b.B(false). The first start calls b.f with the Application. The pause, resume, start and stop
 * handlers pass exceptions to CrashReporter instead of rethrowing them.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Helper class to notify of Activity lifecycle and process status change events.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Counts the activities that are currently resumed; the pause handler clamps it so it never
     * goes below zero.
     */
    public int resumedCount = 0;

    /**
     * Counts the started activities; the stop handler decrements it without any lower bound.
     */
    public int startedCount = 0;

    public static String resumedPrefix;

    public static String pausedPrefix;

    public static String tag;

    public static String createdPrefix;

    public static String destroyedPrefix;

    static {
        initPrefixes(false);
    }

    /**
     * When s is true, the method first calls itself with false, which assigns the same five fields
     * that this call then assigns again.
     */
    public static void initPrefixes(boolean s) {
        if (s) {
            initPrefixes(false);
        }

        resumedPrefix   = StringDecoder.xorDecode("");
        pausedPrefix    = StringDecoder.xorDecode("");
        tag             = StringDecoder.xorDecode("");
        createdPrefix   = StringDecoder.xorDecode("");
        destroyedPrefix = StringDecoder.xorDecode("");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the created and destroyed callbacks check for a null activity before using it.
        if (activity != null) {
            DiagnosticLogger.log(tag, createdPrefix + activity.getLocalClassName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {
            DiagnosticLogger.log(tag, destroyedPrefix + activity.getLocalClassName());
            com.lormeto.cyfsecurity.b.a(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        DiagnosticLogger.log(tag, pausedPrefix + activity.getLocalClassName());
        try {
            // Example: a count of 1 becomes 0 and triggers the background calls. A pause arriving
            // at 0 stays at 0 through the clamp, so it triggers those calls again.
            resumedCount = Math.max(0, resumedCount - 1);
            if (resumedCount == 0) {
                com.lormeto.cyfsecurity.b.h();
                com.lormeto.cyfsecurity.b.B(false);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            DiagnosticLogger.log(tag, resumedPrefix + activity.getLocalClassName());
            // The check runs before the increment, so only the move from zero reaches b.g. A
            // second activity resuming while the count is 1 skips it.
            if (resumedCount == 0) {
                com.lormeto.cyfsecurity.b.g(activity);
                com.lormeto.cyfsecurity.b.B(true);
            }
            resumedCount++;
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            // Same pattern as resume: only the start seen at a count of zero calls b.f, and the
            // increment follows.
            if (startedCount == 0) {
                com.lormeto.cyfsecurity.b.f(activity.getApplication());

            }

            startedCount++;
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            startedCount--;
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }


}
