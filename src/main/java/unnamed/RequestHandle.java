package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * A request that SchedulerProvider runs off the main thread. Its result, or its failure, is handed
 * to subscribe's consumers on the main thread, then the onFinish action runs; a disposed request
 * hands on nothing.
 */
public class RequestHandle<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callable<T> work;
    private Runnable finish = () -> { };
    private volatile boolean disposed;

    RequestHandle(Callable<T> work) {
        this.work = work;
    }

    public RequestHandle<T> onFinish(Runnable action) {
        finish = action;
        return this;
    }

    public RequestHandle<T> subscribe(Consumer<T> onResult, Consumer<Throwable> onError) {
        IfeCatalogue.IO.execute(() -> {
            T result = null;
            Throwable failure = null;
            try {
                result = work.call();
            } catch (Exception e) {
                failure = e;
            }
            T value = result;
            Throwable error = failure;
            MAIN.post(() -> {
                if (!disposed) {
                    if (error == null) {
                        onResult.accept(value);
                    } else {
                        onError.accept(error);
                    }
                    finish.run();
                }
            });
        });
        return this;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
