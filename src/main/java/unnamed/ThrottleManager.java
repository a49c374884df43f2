package unnamed;

import com.ba.mobile.connect.ServerServiceEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers when check-in applicability last arrived for a flight segment (recorded under its
 * segment id when the response is saved). Until the applicability service's refresh rate has
 * passed since then, automatic calls for that reference are throttled; a call the user asked for
 * never is. A reference with nothing recorded, such as a booking reference, is never throttled.
 */
public final class ThrottleManager {

    private static final ThrottleManager INSTANCE = new ThrottleManager();

    private final Map<String, Long> lastResponses = new ConcurrentHashMap<>();

    private ThrottleManager() {
    }

    public static ThrottleManager getInstance() {
        return INSTANCE;
    }

    public boolean isThrottled(String reference, boolean requestedByUser) {
        if (requestedByUser || reference == null) {
            return false;
        }
        Long lastResponse = lastResponses.get(reference);
        return lastResponse != null
                && !ServiceUpdateUtils.needsUpdateSince(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN, lastResponse);
    }

    /** Called when applicability for the reference has been received and stored. */
    public void recordResponse(String reference) {
        if (reference != null) {
            lastResponses.put(reference, DateUtils.nowMillis());
        }
    }
}
