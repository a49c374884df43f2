/*
 * Records an internal action as a link event by copying the caller's extra data, adding the action
 * name under a fixed key ("None" when null), building a second map with event and page fields, and
 * passing both with the timestamp to AnalyticsRequests.track.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

    public static void trackInternalAction(String internalAction, Map<String, Object> otherData, long timestamp) {
        HashMap actionValuesMap;

        if (otherData != null) {
            // Copying into a new HashMap means the put below never alters the caller's map.
            actionValuesMap = new HashMap(otherData);
        } else {
            actionValuesMap = new HashMap();
        }

        if (internalAction != null) {
            actionValuesMap.put("a.internalaction", internalAction);
        } else {
            actionValuesMap.put("a.internalaction", "None");
        }

        HashMap<String, Object> lifecycleMap = new HashMap();
        lifecycleMap.put("pe", "lnk_o");
        lifecycleMap.put("pev2", "ADBINTERNAL:" + (internalAction == null ? "None" : internalAction));
        lifecycleMap.put("pageName", com.adobe.mobile.u.m());

        AnalyticsRequests.track(actionValuesMap, lifecycleMap, timestamp);
    }
}
