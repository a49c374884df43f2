package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The time (epoch millis) at which each service last delivered a successful response. The call
 * layer records it; ServiceUpdateUtils reads it to decide whether a service needs refreshing.
 */
public class ServiceUpdateTimes {

    private static final Map<ServerServiceEnum, Long> LAST_UPDATES = new ConcurrentHashMap<>();

    /**
     * 0 when the service has not delivered since the app started.
     */
    public static long getLastUpdate(ServerServiceEnum serverService) {
        Long lastUpdate = LAST_UPDATES.get(serverService);
        return lastUpdate != null ? lastUpdate : 0L;
    }

    public static void setLastUpdate(ServerServiceEnum serverService, long epochMillis) {
        LAST_UPDATES.put(serverService, epochMillis);
    }
}
