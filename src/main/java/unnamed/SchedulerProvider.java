package unnamed;

import java.util.concurrent.Callable;

/** Runs a view model's requests: the work off the main thread, the answer back on it. */
public class SchedulerProvider {

    public <T> RequestHandle<T> apply(Callable<T> work) {
        return new RequestHandle<>(work);
    }
}
