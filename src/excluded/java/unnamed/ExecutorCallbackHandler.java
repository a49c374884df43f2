/*
 * Relays a delegate call's results onto the owning ExecutorCallbackCall's executor, and passes the
 * wrapper (owner) rather than the delegate to the caller's callback.
 */
package unnamed;

import java.io.IOException;

public class ExecutorCallbackHandler implements Callback { 
    public final ExecutorCallAdapterFactory.ExecutorCallbackCall owner;
    public final Callback callback;

    public ExecutorCallbackHandler(ExecutorCallAdapterFactory.ExecutorCallbackCall owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override public void onResponse(Call call, final ApiResult response) {
        owner.callbackExecutor.execute(() -> {
            // The check runs on the executor thread, so a cancel made after the response arrived
            // but before delivery still turns it into an IOException("Canceled") failure.
            if (owner.delegate.isCanceled()) {
                // A canceled call is delivered as a failure.
                callback.onFailure(owner, new IOException("Canceled"));
            } else {
                callback.onResponse(owner, response);
            }
        });
    }

    @Override public void onFailure(Call call, final Throwable t) {
        owner.callbackExecutor.execute(() -> callback.onFailure(owner, t));
    }
}
