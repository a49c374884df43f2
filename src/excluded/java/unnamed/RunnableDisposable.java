/*
 * Disposable task whose AtomicReference slot holds the Future of the running work or one of two
 * sentinel FutureTasks. setFuture installs the real future unless a sentinel is already there; if
 * DONE came first, the new future is cancelled at once. dispose swaps in DONE and cancels any
 * stored future.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class RunnableDisposable extends AtomicReference<Future<?>> implements Disposable {
	private static final long serialVersionUID = 1811839108042568751L;
	public static final FutureTask<Void> DISPOSED;
	public static final FutureTask<Void> DONE;
	public final Runnable action;
	public Thread runner;

	public RunnableDisposable(Runnable action) {
		this.action = action;
	}

	public final void setFuture(Future<?> future) {
		Future<?> current;
		do {
			current = get();
			if (current == DISPOSED) {
				return;
			}
			if (current == DONE) {
				// Cancelling from the runner thread itself passes false, so the task does not
				// interrupt its own thread.
				future.cancel(runner != Thread.currentThread());
				return;
			}
		} while (!compareAndSet(current, future));
	}

	@Override
	public final void dispose() {
		Future<?> f;
		Future<?> current = get();
		// If compareAndSet fails because another thread changed the slot first, dispose does not
		// retry.
		if (current != DISPOSED && (f = DONE) != current && compareAndSet(current, f) && current != null) {
			current.cancel(runner != Thread.currentThread());
		}
	}

	@Override
	public final boolean isDisposed() {
		Future<?> future = get();
		return future == DISPOSED || future == DONE;
	}

	static {
		Runnable noOp = Functions.EMPTY_RUNNABLE;
		DISPOSED = new FutureTask<>(noOp, null);
		DONE = new FutureTask<>(noOp, null);
	}
}
