package unnamed;

/**
 * The selling engine that served the flights of one journey of the current search: one model for
 * the outbound journey and one for the return journey (inbound = true).
 */
public final class FlightSelectionModel {

    private static FlightSelectionModel outbound;
    private static FlightSelectionModel inbound;

    private String sellingEngine;

    private FlightSelectionModel() {
    }

    public static synchronized FlightSelectionModel getInstance(boolean inboundJourney) {
        if (inboundJourney) {
            if (inbound == null) {
                inbound = new FlightSelectionModel();
            }
            return inbound;
        }
        if (outbound == null) {
            outbound = new FlightSelectionModel();
        }
        return outbound;
    }

    public synchronized String getSellingEngine() {
        return sellingEngine;
    }
}
