/*
 * Keeps one process-wide, in-memory list of ServerCallAnalyticsData records; addCall appends each
 * record and, when debug flags are on, logs the call's service name.
 */
package com.ba.mobile.connect;

import android.util.Log;

import com.ba.mobile.connect.model.ServerCallAnalyticsData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugFlags;

public class ServerCallAnalyticsDataHistory {

    private static final String TAG = "ServerCallAnalyticsDataHistory";
    private static final ServerCallAnalyticsDataHistory INSTANCE = new ServerCallAnalyticsDataHistory();

    private List<ServerCallAnalyticsData> calls;

    public static ServerCallAnalyticsDataHistory getInstance() {
        return INSTANCE;
    }

    private ServerCallAnalyticsDataHistory() {
        calls = new ArrayList<>();

    }

    /**
     * Appends with no deduplication or size limit. When debug logging is on, analyticsData and its
     * service must be non-null, because getServiceName is called before the add.
     */
    public void addCall(ServerCallAnalyticsData analyticsData) {
        if (DebugFlags.isEnabled()) {
            Log.i(TAG, TAG + ": ADD CALL to " + analyticsData.getService().getServiceName());
        }
        calls.add(analyticsData);
    }

}
