/*
 * Runs tasks on a scheduled executor of its own, built from the given thread factory. Each task
 * passes through the RxPlugins schedule hook and is wrapped, then submitted at once or after a
 * delay, and the resulting future is stored on the wrapper. dispose stops the executor with
 * shutdownNow, which attempts to stop running work. shutdownExecutor uses shutdown, which lets
 * queued tasks finish. Both flip disposed only once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledWorker extends TaskScheduler.Worker implements Releasable {
    public volatile boolean disposed;

    public final ScheduledExecutorService executor;

    public ScheduledWorker(ThreadFactory threadFactory) {
        this.executor = ScheduledExecutorFactory.create( threadFactory );
    }

    @Override
    public Releasable schedule(Runnable run) {
        // A null unit is fine here because a zero delay takes the submit branch, which never reads
        // the unit.
        return scheduleDelayed( run, 0, null );
    }

    @Override
	public Releasable scheduleDelayed( Runnable run, long delay, TimeUnit unit) {
        // Once the worker is disposed, nothing is submitted and a no-op handle comes back.
        if (disposed) {
            return NoOpReleasable.INSTANCE;
        }

        return scheduleActual( run, delay, unit, null);
    }

    public ScheduledTask scheduleActual( Runnable run, long delay, TimeUnit unit, TaskHolder parent) {
        Runnable decoratedRun = RxPlugins.onSchedule(run);

        ScheduledTask sr = new ScheduledTask( decoratedRun, parent);

        if (parent != null) {
            // If the parent refuses the task, the task is returned without being submitted.
            if (!parent.add(sr)) {
                return sr;
            }
        }

        try {
            Future<?> f;
            if (delay <= 0) {
				f = executor.submit( ( Callable ) sr);
            } else {
                f = executor.schedule( (Callable)sr, delay, unit);
            }
            sr.setFuture(f);
        } catch (RejectedExecutionException ex) {
            // On rejection, the task leaves its parent and the error goes to the hook, but the
            // unsubmitted wrapper is still returned.
            if (parent != null) {
                parent.remove(sr);
            }
            RxPlugins.onError( ex);
        }

        return sr;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

	/**
	 * This method does not check disposed. A rejected submission reports to the hook and returns a
	 * no-op handle instead of the task.
	 */
	public Releasable scheduleDirectly( Runnable run, long delay, TimeUnit unit) {
        DirectTask task = new DirectTask( RxPlugins.onSchedule(run));

        try {
            Future<?> f;
            if (delay <= 0) {
                f = executor.submit(task);
            } else {
                f = executor.schedule(task, delay, unit);
            }
            task.setFuture(f);
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError( ex);
            return NoOpReleasable.INSTANCE;
        }

        return task;
    }

    public void shutdownExecutor() {
        if (!disposed) {
            disposed = true;

            executor.shutdown();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
