package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The offer requests that were started, by the key of their flight segment, and the last one.
 */
public final class SessionHolder {

    private static final SessionHolder INSTANCE = new SessionHolder();

    private final Map<String, ServiceRequest> sessions = new HashMap<>();
    private ServiceRequest currentSession;

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String key, ServiceRequest request) {
        sessions.put(key, request);
        currentSession = request;
    }

    public synchronized ServiceRequest getCurrentSession() {
        return currentSession;
    }

    public synchronized ServiceRequest getSessionFor(UpgradeSelection selection) {
        return sessions.get(selection.getId());
    }
}
