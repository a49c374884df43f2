/*
 * Keeps two process-wide token strings behind synchronized static accessors. The setters replace
 * null with the expression each field is initialised with, and clearTokens logs an entry before
 * resetting both.
 */
package unnamed;

public final class SessionStore {

    /**
     * The fields are public, so direct writes skip the setters' null handling; volatile keeps such
     * reads current across threads.
     */
    public static volatile String primaryToken = FlightSegmentInfo.xorDecode("");
    public static volatile String secondaryToken = "";

    public static synchronized String getPrimaryToken() {
        return primaryToken;
    }

    public static synchronized String getSecondaryToken() {
        return secondaryToken;
    }

    public static synchronized void setPrimaryToken(String newToken) {
        primaryToken = newToken == null ? FlightSegmentInfo.xorDecode("") : newToken;
    }

    public static synchronized void setSecondaryToken(String newToken) {
        secondaryToken = newToken == null ? "" : newToken;
    }

    public static synchronized void clearTokens() {
        DiagnosticLogger.log(FlightSegmentInfo.xorDecode(""),
                FlightSegmentInfo.xorDecode(""));
        primaryToken = FlightSegmentInfo.xorDecode("");
        secondaryToken = "";
    }
}
