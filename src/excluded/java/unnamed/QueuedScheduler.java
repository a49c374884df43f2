/*
 * Runs work on the calling thread instead of a thread pool. scheduleDirect executes at once or
 * after blocking the caller for the delay. A Worker keeps a priority queue ordered by time and
 * then sequence. The call that raises wip from zero drains that queue, running tasks one by one.
 * Tasks scheduled concurrently, or from inside a running task, are only queued for that draining
 * loop. Delayed worker tasks wait inside DelayedRunnable until their absolute time.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class QueuedScheduler extends Scheduler {
    public static final QueuedScheduler instance = new QueuedScheduler();

    public static QueuedScheduler getInstance() {
        return instance;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new Worker();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The action, after passing through RxPlugins.onSchedule, finishes before this returns, so
        // the no-op disposable has nothing left to cancel.
        RxPlugins.onSchedule(run).run();
        return NoOpDisposable.INSTANCE;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit timeUnit) {
        try {
            // The calling thread blocks for the whole delay; an interrupt restores the thread's
            // interrupt flag, reports the exception and skips the action.
            timeUnit.sleep(delay);
            run = RxPlugins.onSchedule(run);
            run.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxPlugins.onError(e);
        }
        return NoOpDisposable.INSTANCE;
    }

    /**
     * Wraps a delayed action so the draining thread waits until its absolute time; it runs only if
     * the worker is still not disposed before and after the wait.
     */
    public static final class DelayedRunnable
    implements Runnable {
        public final Runnable action;
        public final Worker worker;
        public final long execTime;

        public DelayedRunnable(Runnable run, Worker worker, long execTime) {
            this.action = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!this.worker.disposed) {
                long now = this.worker.now(TimeUnit.MILLISECONDS);
                // Example: execTime 1500 with now 1200 sleeps 300 ms; a time already reached or
                // passed runs immediately.
                if (this.execTime > now) {
                    try {
                        Thread.sleep(this.execTime - now);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        RxPlugins.onError(ex);
                        return;
                    }
                }
                // Checked again because dispose may be called while the sleep is in progress.
                if (!this.worker.disposed) {
                    this.action.run();
                }
            }
        }
    }

    /**
     * Queue entry ordered by execution time, with the sequence number breaking ties so equal times
     * keep their enqueue order.
     */
    public static final class TimedTask
    implements Comparable<TimedTask> {
        public final Runnable action;
        public final long execTime;
        public volatile boolean disposed;
        public final int sequence;

        public TimedTask(Runnable run, Long l, int sequence) {
            this.action = run;
            this.execTime = l;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedTask o) {
            // Example: two tasks both due at 1000 with sequences 3 and 4 run in the order 3, then
            // 4.
            int j = ObjectUtils.compareLongs(this.execTime, o.execTime);
            if (j == 0) {
                return ObjectUtils.compareInts(sequence, o.sequence);
            }
            return j;
        }
    }

    public static final class Worker
    extends Scheduler.Worker
    implements Disposable {
        public volatile boolean disposed;
        public final PriorityBlockingQueue<QueuedScheduler.TimedTask> queue = new PriorityBlockingQueue<>();
        /**
         * Counts enqueue calls not yet accounted for by the draining loop; it is zero only while
         * no loop is running.
         */
        public final AtomicInteger wip = new AtomicInteger();
        /**
         * Gives each task an increasing sequence number used as the tie-breaker.
         */
        public final AtomicInteger counter = new AtomicInteger();

        public Worker() {
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (this.disposed) {
                return NoOpDisposable.INSTANCE;
            }
            TimedTask task = new TimedTask(run, execTime, this.counter.incrementAndGet());
            queue.add(task);
            // Only the caller that raises wip from zero drains. A concurrent or nested caller
            // leaves its task for that loop and gets a disposable that removes the task.
            if (wip.getAndIncrement() == 0) {
                int n = 1;
                while (!disposed) {
                    TimedTask task2 = queue.poll();
                    if (task2 == null) {
                        // An empty poll subtracts the calls seen so far. Example: n is 1 and two
                        // nested enqueues raised wip to 3, so addAndGet(-1) gives 2 and polling
                        // continues. A later empty poll subtracts 2 and reaches zero.
                        n = wip.addAndGet(-n);
                        if (n == 0) {
                            return NoOpDisposable.INSTANCE;
                        }
                        continue;
                    }
                    // RemoveTask sets this flag before removing the task, so a task cancelled
                    // after being polled is still skipped.
                    if (!task2.disposed) {
                        task2.action.run();
                    }
                }
                // Reached only after dispose; tasks still queued are dropped without running.
                queue.clear();
                return NoOpDisposable.INSTANCE;
            }
            return DisposableFactory.fromRunnable(new RemoveTask(task));
        }

        @Override
        public void dispose() {
            this.disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return this.disposed;
        }

        @Override
        public Disposable schedule(Runnable run) {
            // Immediate tasks carry the current time, so they sort ahead of delayed tasks due
            // later.
            return this.enqueue(run, this.now(TimeUnit.MILLISECONDS));
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit timeUnit) {
            // Example: now 1000 plus a delay of 2 seconds gives 3000, used both for queue order
            // and as DelayedRunnable's wake-up time.
            long now = this.now(TimeUnit.MILLISECONDS) + timeUnit.toMillis(delay);
            return this.enqueue(new DelayedRunnable(run, this, now), now);
        }

        public final class RemoveTask
        implements Runnable {
            public final TimedTask task;

            public RemoveTask(TimedTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                task.disposed = true;
                queue.remove(task);
            }
        }

    }

}
