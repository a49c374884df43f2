// Stand-in for the Google Analytics v2 SDK's tracker (libGoogleAnalyticsV2, which no registry here
// serves). Views, events and exceptions become hits that are written to the device log and kept
// in memory for the tracker's property; nothing is sent to an analytics service.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private final List<String> hits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void sendView(String screenName) {
        record("view " + screenName);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        record("event " + category + " / " + action + " / " + label + " / " + value);
    }

    public void sendException(String description, Throwable throwable, boolean fatal) {
        record("exception " + description + (fatal ? " (fatal)" : "") + " " + throwable);
    }

    /** The hits recorded so far, oldest first. */
    public synchronized List<String> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    private synchronized void record(String hit) {
        hits.add(hit);
        Log.d(TAG, trackingId + ": " + hit);
    }
}
