package unnamed;

/**
 * The screen that a ServerAsyncTaskLoader reports back to (MyActivity is one).
 */
public interface LoaderActivity extends ServerResultListener {
}
