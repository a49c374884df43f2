package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the server requests in flight: every loader that fires a call reports its start, and its
 * delivery or cancellation reports the end. A cancellation may report an end without a start, so
 * the count never goes below zero.
 */
public final class getLaunchViewModel {

    private static final getLaunchViewModel INSTANCE = new getLaunchViewModel();

    private final AtomicInteger requestsInFlight = new AtomicInteger();

    private getLaunchViewModel() {
    }

    public static getLaunchViewModel getInstance() {
        return INSTANCE;
    }

    public void onRequestStarted() {
        requestsInFlight.incrementAndGet();
    }

    public void onRequestFinished() {
        requestsInFlight.updateAndGet(count -> count > 0 ? count - 1 : 0);
    }
}
