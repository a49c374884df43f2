package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The time (epoch millis) at which each service last delivered a successful response, kept with
 * ServiceTimestamps in AppPreferences under SERVICE_DATA_UPDATED (the log-out and the settings
 * screen reset it). The call layer records it; ServiceUpdateUtils reads it to decide whether a
 * service needs refreshing.
 */
public class ServiceUpdateTimes {

    /**
     * 0 when the service has not delivered since the last reset.
     */
    public static long getLastUpdate(ServerServiceEnum serverService) {
        return ServiceTimestamps.getLastUpdated(serverService);
    }

    public static synchronized void setLastUpdate(ServerServiceEnum serverService, long epochMillis) {
        try {
            JSONObject times = new JSONObject(AppPreferences.getString("SERVICE_DATA_UPDATED", "{}"));
            AppPreferences.putString("SERVICE_DATA_UPDATED", times.put(serverService.getServiceName(), epochMillis).toString());
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
    }
}
