package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-generation home screen's tracking: exceptions go to the error reporter; events are
 * counted in the app's preferences and, with the login, booking and device states, queued until
 * sendPendingEvents writes them to the app's log.
 */
public final class Tracker {

    private static final List<String> pendingEvents = new ArrayList<>();

    private Tracker() {
    }

    public static void logException(Exception ex, boolean fatal) {
        ErrorReporter.report(ex, fatal);
    }

    /** Adds count to the event's stored total and queues the event. */
    public static void trackEvent(TrackingConstants.Event event, int count) {
        AppHelper.incrementCounter("tracked_event_" + event.name(), count);
        queue(event.name() + " +" + count);
    }

    public static void trackLoginState() {
        queue("loggedIn=" + CheckInHelper.canUseAccountFeatureW() + " bookingReference=" + CheckInHelper.canUseAccountFeatureV());
    }

    public static void trackBookingState() {
        queue("nextFlight=" + (CheckInHelper.getCurrentSegment() != null));
    }

    public static void trackDeviceState() {
        queue("os=" + DeviceInfo.getOsVersion() + " app=" + DeviceInfo.getAppVersion());
    }

    public static synchronized void sendPendingEvents() {
        for (String event : pendingEvents) {
            AppLogger.info("Tracked %s", event);
        }
        pendingEvents.clear();
    }

    private static synchronized void queue(String event) {
        pendingEvents.add(event);
    }
}
