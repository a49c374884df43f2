package unnamed;

/**
 * The flight selections of the current booking search: one for the outbound journey and one for
 * the return journey (inbound = true). A selection is made when it is first asked for and lives
 * until the search is cleared or a new one initialised.
 */
public final class AvailabilitySession {

    private static FlightSegmentSelection outbound;
    private static FlightSegmentSelection inbound;

    private AvailabilitySession() {
    }

    public static synchronized FlightSegmentSelection getSession(boolean inboundJourney) {
        if (inboundJourney) {
            if (inbound == null) {
                inbound = new FlightSegmentSelection();
            }
            return inbound;
        }
        if (outbound == null) {
            outbound = new FlightSegmentSelection();
        }
        return outbound;
    }

    /**
     * Starts a new search: both selections are replaced by empty ones.
     */
    public static synchronized void initialise() {
        outbound = new FlightSegmentSelection();
        inbound = new FlightSegmentSelection();
    }

    /**
     * Drops both selections.
     */
    public static synchronized void clear() {
        outbound = null;
        inbound = null;
    }
}
