package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Main thread executor used to post tasks to a handler attached in the main thread.
 */
public final class MainThreadExecutor implements Executor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        // post always queues the task, so it runs later even when execute is called on the main
        // thread.
        mainHandler.post(runnable);
    }
}
