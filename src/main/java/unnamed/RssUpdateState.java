package unnamed;

/**
 * Whether a search run on the web pages is being saved as a recent search.
 */
public final class RssUpdateState {

    private static final RssUpdateState instance = new RssUpdateState();

    private volatile boolean updating;

    private RssUpdateState() {
    }

    public static RssUpdateState getInstance() {
        return instance;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public boolean isUpdating() {
        return updating;
    }
}
