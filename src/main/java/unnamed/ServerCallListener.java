package unnamed;

/**
 * The listener type the task helpers take (AccountAsyncTaskHelper, NFSAsyncTaskHelper,
 * RefreshBookingsToSaveTaskLoader); a ServerResultListener under the name they use.
 */
public interface ServerCallListener extends ServerResultListener {
}
