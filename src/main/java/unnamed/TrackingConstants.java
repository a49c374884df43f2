package unnamed;

/**
 * Names of the events that the first-generation home screen tracks through {@link Tracker}.
 */
public final class TrackingConstants {

    private TrackingConstants() {
    }

    public enum Event {
        HOME_SHOWN,
        HOME_SHOWN_ERRORTOAST,
        HOME_CLICK_PULLDOWN
    }
}
