package unnamed;

/**
 * A TaskListener for a screen's refresh, whose failure is handled as onError with the same title
 * and message.
 */
public abstract class RefreshCallbacks<T> implements TaskListener<T> {

    public abstract void onError(String title, String message);

    @Override
    public void onFailure(String title, String message) {
        onError(title, message);
    }
}
