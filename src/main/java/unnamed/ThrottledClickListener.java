package unnamed;

/**
 * The click listener that the reward-flight screens name: it is the DebouncedClickListener, which
 * ignores clicks arriving within the interval of the last accepted one (1000 ms by default).
 */
public abstract class ThrottledClickListener extends DebouncedClickListener {

    public ThrottledClickListener(long customInterval) {
        super(customInterval);
    }

    public ThrottledClickListener() {
        super();
    }
}
