package unnamed;

/**
 * The screen that a background task reports to, as the task loaders take it: the listener of the
 * server calls it starts (every MyActivity is one through ActivityCallbacks).
 */
public interface ActivityContext extends ServerResultListener {
}
