package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsRegistry {
    public static final ConcurrentHashMap<function0<?>, Object> registry = new ConcurrentHashMap<>();

    /**
     * Never returns normally: it always throws IllegalStateException, and the Void return type
     * only lets callers use the call as an expression.
     */
    public static final Void fail(String message) {
        Checks.checkNotNullParameter(message, "message");
        throw new IllegalStateException(message.toString());
    }

    // Default-argument form of fail: bit 0 of the mask selects the default message
    public static Void failDefault(String message, int mask, Object thiz) {
        return fail((mask & 1) != 0 ? "should not be called" : message);
    }
}
