package unnamed

import com.ba.mobile.connect.ServerServiceEnum
import org.json.JSONObject

/**
 * When each server service last answered: a JSON object of service name to epoch millis, kept in
 * AppPreferences under SERVICE_DATA_UPDATED (ServiceUpdateTimes records it; the log-out and the
 * settings screen reset it to "{}").
 */
object ServiceTimestamps {

    /** The epoch millis of the service's last update, or 0 when it has none. */
    @JvmStatic
    fun getLastUpdated(service: ServerServiceEnum): Long {
        return JSONObject(AppPreferences.getString("SERVICE_DATA_UPDATED", "{}")!!).optLong(service.serviceName, 0L)
    }
}
