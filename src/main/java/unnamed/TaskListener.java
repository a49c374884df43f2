package unnamed;

/**
 * Hears how a task loader's call ended: its result, or a title and message to show when it
 * failed.
 */
public interface TaskListener<T> {

    void onSuccess(T result);

    void onFailure(String title, String message);
}
