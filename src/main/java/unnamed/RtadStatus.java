package unnamed;

/**
 * A flight's real-time status, as the flight-status service's departure and arrival statuses map
 * to it.
 */
public enum RtadStatus {
    ON_TIME,
    CANCELLED,
    REROUTED,
    NIGHT_STOPPED,
    DELAYED,
    DIVERTED,
    DEPARTED,
    DEPARTED_EARLY,
    DEPARTED_LATE,
    ARRIVED,
    ARRIVED_EARLY,
    ARRIVED_LATE
}
