package unnamed;

/**
 * The analytics session: its id goes with every screen and action sent (AdobeAnalyticsTracker).
 */
public interface AnalyticsSessionManager {

    String getSessionId();
}
