package unnamed;

import java.util.UUID;

/**
 * The ids a booking's purchase events carry: this run's analytics session (the session store's)
 * and the visitor, an id made once for this installation and kept in the data store.
 */
public class TrackingHelper {

    static final String VISITOR_ID = "analyticsVisitorId";

    private final DataStoreManagerBlocking dataStore;
    private final AnalyticsSessionManager sessionManager;

    public TrackingHelper(DataStoreManagerBlocking dataStore, AnalyticsSessionManager sessionManager) {
        this.dataStore = dataStore;
        this.sessionManager = sessionManager;
    }

    public String getSessionId() {
        return sessionManager.getSessionId();
    }

    public synchronized String getVisitorId() {
        String visitorId = dataStore.getStringItem(VISITOR_ID);
        if (visitorId == null) {
            visitorId = UUID.randomUUID().toString();
            dataStore.setStringItem(VISITOR_ID, visitorId);
        }
        return visitorId;
    }
}
