package unnamed;

/**
 * Clock backed by the system wall clock, in milliseconds since the epoch.
 */
public final class SystemClock2 implements Clock {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
