/*
 * Base scheduler: each schedule call creates a fresh Worker and wraps the runnable, after
 * RxPlugins.onSchedule, in a ScheduledRunnable tied to that worker, then hands it to the worker.
 * When the task finishes or is disposed, its worker is disposed too, so each one-off task owns its
 * worker. now() reads System.currentTimeMillis unless the rx2.scheduler.use-nanotime system
 * property is true.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
	public static final long driftToleranceNanos;
	public static boolean useNanoTime;

	public Disposable schedule(Runnable runnable) {
		return scheduleDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
	}

	public Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
		Worker worker = createWorker();
		Runnable decoratedRunnable = RxPlugins.onSchedule(runnable);
		ScheduledRunnable scheduledRunnable = new ScheduledRunnable(decoratedRunnable, worker);
		worker.scheduleDelayed(scheduledRunnable, delay, timeUnit);
		return scheduledRunnable;
	}

	public abstract Worker createWorker();

	public static long now(TimeUnit timeUnit) {
		if (!useNanoTime) {
			return timeUnit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}
		return timeUnit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
	}

	public static abstract class Worker implements Disposable {
		public long now(TimeUnit timeUnit) {
			return Scheduler.now(timeUnit);
		}

		public Disposable schedule(Runnable runnable) {
			return scheduleDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
		}

		public abstract Disposable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit);
	}

	public static final class ScheduledRunnable implements Disposable, Runnable {
		public final Runnable decorated;
		public Thread runnerThread;
		public final Worker worker;

		public ScheduledRunnable(Runnable runnable, Worker worker) {
			this.decorated = runnable;
			this.worker = worker;
		}

		@Override
		public void dispose() {
			Worker worker = this.worker;
			// When dispose runs on the task's own thread and the worker is a ScheduledWorker,
			// shutdownExecutor is called instead of worker.dispose.
			if (this.runnerThread == Thread.currentThread() && (worker instanceof ScheduledWorker)) {
				((ScheduledWorker) worker).shutdownExecutor();
			} else {
				worker.dispose();
			}
		}

		@Override
		public boolean isDisposed() {
			return this.worker.isDisposed();
		}

		@Override
		public void run() {
			// The thread is recorded before the task runs, so a dispose from inside the task can
			// tell it is on the runner thread. The finally block disposes first and clears the
			// thread after.
			this.runnerThread = Thread.currentThread();
			try {
				this.decorated.run();
			} finally {
				dispose();
				this.runnerThread = null;
			}
		}
	}

	static {
		useNanoTime = Boolean.getBoolean("rx2.scheduler.use-nanotime");
		// Example: the default of 15 minutes gives 900,000,000,000 nanoseconds.
		driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L).longValue());
	}
}
