package unnamed;

import java.util.UUID;

/**
 * Keeps the analytics session id in the data store. A new id starts with each app process and is
 * written to the store, so the screens and actions of one run share it.
 */
public final class BlockingLocalStore implements AnalyticsSessionManager {

    static final String SESSION_ID = "analyticsSessionId";

    private final DataStoreManagerBlocking dataStoreManagerBlocking;
    private String sessionId;

    public BlockingLocalStore(DataStoreManagerBlocking dataStoreManagerBlocking) {
        this.dataStoreManagerBlocking = dataStoreManagerBlocking;
    }

    @Override
    public synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            dataStoreManagerBlocking.putString(SESSION_ID, sessionId);
        }
        return sessionId;
    }
}
