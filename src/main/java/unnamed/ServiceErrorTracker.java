package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the failed server calls of each service since the process started, and logs each one
 * with the running count.
 */
public final class ServiceErrorTracker {

    private static final Map<ServerServiceEnum, Integer> failures = new HashMap<>();

    private ServiceErrorTracker() {
    }

    public static synchronized void trackError(ServerServiceEnum service) {
        if (service == null) {
            return;
        }
        int count = failures.containsKey(service) ? failures.get(service) + 1 : 1;
        failures.put(service, count);
        AppLogger.log("Service %s failed (%s failures so far)", service.getServiceName(), count);
    }
}
