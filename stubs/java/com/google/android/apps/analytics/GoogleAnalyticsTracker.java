// Stand-in for the legacy Google Analytics v1 SDK's tracker (libGoogleAnalytics, which no registry
// here serves). Between start and stop, page views and events are queued; dispatch hands the
// queued hits to the device log (there is no analytics service to send them to) and empties the
// queue.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";
    private static GoogleAnalyticsTracker instance;

    private final List<String> queue = new ArrayList<>();
    private String accountId;

    private GoogleAnalyticsTracker() {
    }

    public static synchronized GoogleAnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsTracker();
        }
        return instance;
    }

    public synchronized void start(String accountId, Context context) {
        this.accountId = accountId;
    }

    public synchronized void stop() {
        accountId = null;
        queue.clear();
    }

    public synchronized void trackPageView(String page) {
        enqueue("page " + page);
    }

    public synchronized void trackEvent(String category, String action, String label, int value) {
        enqueue("event " + category + " / " + action + " / " + label + " / " + value);
    }

    /** True when queued hits were handed on; false when there was nothing to hand on. */
    public synchronized boolean dispatch() {
        if (accountId == null || queue.isEmpty()) {
            return false;
        }
        for (String hit : queue) {
            Log.d(TAG, accountId + ": " + hit);
        }
        queue.clear();
        return true;
    }

    private void enqueue(String hit) {
        // Hits outside a started session are dropped, as the tracker has no account to file them under.
        if (accountId != null) {
            queue.add(hit);
        }
    }
}
