/*
 * Adapts a plain Executor to the Scheduler contract. Direct tasks are wrapped in a disposable and
 * handed straight to the executor. Each ExecutorWorker feeds its tasks into a queue that one drain
 * pass on the executor runs in turn. Delayed work uses the executor's own timer when it is a
 * ScheduledExecutorService; otherwise HELPER waits out the delay and then resubmits, so the task
 * body still runs on the executor. A RejectedExecutionException goes to RxPlugins.onError, and the
 * caller gets EmptyDisposable.INSTANCE.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorScheduler extends Scheduler {
    /** Helper scheduler that delays tasks when the executor can't schedule them itself. */
    public static final Scheduler HELPER = Schedulers.singleScheduler();

    public final Executor executor;

    /**
     * When true, worker tasks, and direct tasks on an executor that is not an ExecutorService, are
     * wrapped in InterruptibleTask, so disposing one that is running interrupts its thread.
     */
    public final boolean interruptibleWorker;

    public ExecutorScheduler(Executor executor, boolean interruptibleWorker) {
        this.executor = executor;
        this.interruptibleWorker = interruptibleWorker;
    }

    @Override
    public Worker createWorker() {
        return new ExecutorWorker(executor, interruptibleWorker);
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // The hook runs before wrapping, so the hooked Runnable is what every branch below
        // executes.
        run = RxPlugins.onSchedule(run);
        try {
            if (executor instanceof ExecutorService) {
                // An ExecutorService returns a Future, which is handed to the task after
                // submission; this branch ignores interruptibleWorker.
                ScheduledDirectTask task = new ScheduledDirectTask(run);
                task.setFuture(((ExecutorService)executor).submit(task));
                return task;
            }

            if (interruptibleWorker) {
                ExecutorWorker.InterruptibleTask task = new ExecutorWorker.InterruptibleTask(run, null);

                executor.execute(task);

                return task;
            }

            // ImmediateTask is skipped only if it is disposed before it starts; a body that is
            // already running is not interrupted.
            ExecutorWorker.ImmediateTask task = new ExecutorWorker.ImmediateTask(run);

            executor.execute(task);

            return task;
        } catch (RejectedExecutionException ex) {
            RxPlugins.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
    }

    /**
     * Schedules a Runnable after the given delay, falling back to the helper scheduler
     * when the executor is not a {@link ScheduledExecutorService}.
     * @param run the task to execute
     * @param delay the time delay to wait before running the task
     * @param unit the delay time unit
     * @return the Disposable instance that lets one cancel this particular task.
     */
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        run = RxPlugins.onSchedule(run);
        if (executor instanceof ScheduledExecutorService) {
            try {
                ScheduledDirectTask task = new ScheduledDirectTask(run);
                Future<?> f = ((ScheduledExecutorService)executor).schedule(task, delay, unit);
                task.setFuture(f);
                return task;
            } catch (RejectedExecutionException ex) {
                RxPlugins.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }

        // Fallback for executors without a timer: HELPER waits out the delay, then
        // ReschedulingTask submits cancellableRunnable to this scheduler's executor, so only the
        // waiting happens on the helper thread.
        CancellableRunnable cancellableRunnable = new CancellableRunnable(run);
        Disposable newTask = HELPER.scheduleDirect(new ReschedulingTask(cancellableRunnable), delay, unit);

        // direct keeps the helper's timer handle, so disposing the returned runnable before the
        // delay elapses cancels the wait; timed later holds the executor submission.
        cancellableRunnable.direct.replace(newTask);

        return cancellableRunnable;
    }

    /**
     * The atomic reference holds the task until it runs or is disposed; null stands for both
     * cases, which is what isDisposed reports.
     */
    public static final class CancellableRunnable extends AtomicReference<Runnable> implements Runnable, Disposable {

        private static final long serialVersionUID = -4101336210206799084L;

        public final SequentialDisposable direct;

        public final SequentialDisposable timed;

        public CancellableRunnable(Runnable run) {
            super(run);
            this.direct = new SequentialDisposable();
            this.timed = new SequentialDisposable();
        }

        @Override
        public void dispose() {
            // getAndSet lets only the first dispose release both handles, and a dispose after the
            // run has cleared the reference does nothing.
            if (getAndSet(null) != null) {
                direct.dispose();
                timed.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void run() {
            Runnable r = get();
            if (r != null) {
                try {
                    r.run();
                } finally {
                    // Once the body ends, the reference is cleared and both slots are set to
                    // DISPOSED directly instead of disposing what they hold.
                    lazySet(null);
                    direct.lazySet(DisposableHelper.DISPOSED);
                    timed.lazySet(DisposableHelper.DISPOSED);
                }
            }
        }

    }

    /**
     * Non-static so that run can call the enclosing scheduler's scheduleDirect(Runnable).
     */
    public final class ReschedulingTask implements Runnable {

        public final CancellableRunnable cancellable;

        public ReschedulingTask(CancellableRunnable cancellable) {
            this.cancellable = cancellable;
        }

        @Override
        public void run() {
            // Runs on HELPER once the delay elapses; if the executor rejects the task, f is
            // EmptyDisposable.INSTANCE and the rejection has already been reported.
            Disposable f = ExecutorScheduler.this.scheduleDirect(cancellable);
            cancellable.timed.replace(f);
        }
    }

    /**
     * Runs its tasks one at a time in the order they were scheduled: schedule queues a task and
     * bumps wip, and only the caller that moves wip off zero submits the worker itself, whose run
     * drains the queue.
     */
    public static final class ExecutorWorker extends Worker implements Runnable {

        public final Executor executor;

        public final boolean interruptibleTasks;

        public final SpscLinkedQueue<Runnable> queue;

        /**
         * Counts tasks queued but not yet accounted for by a drain pass; it is non-zero while a
         * drain is running or pending.
         */
        public final AtomicInteger wip;

        /**
         * Holds interruptible and timed tasks so disposing the worker cancels them together;
         * interruptible tasks remove themselves when they finish.
         */
        public final CompositeDisposable tasks;

        public volatile boolean disposed;

        public ExecutorWorker(Executor executor, boolean interruptibleTasks) {
            this.wip = new AtomicInteger();
            this.tasks = new CompositeDisposable();
            this.executor = executor;
            this.queue = new SpscLinkedQueue<Runnable>();
            this.interruptibleTasks = interruptibleTasks;
        }

        @Override
        public Disposable schedule(Runnable run) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            run = RxPlugins.onSchedule(run);

            Disposable r;

            if (interruptibleTasks) {
                r = new InterruptibleTask(run, tasks);
                tasks.add(r);
            } else {
                // ImmediateTask is not tracked in tasks; worker disposal stops such tasks through
                // the drain's disposed checks instead.
                r = new ImmediateTask(run);
            }

            // The timer thread and the caller can both offer here, so offers are serialized to
            // keep the queue single-producer.
            synchronized (queue) {
                ((SpscLinkedQueue) queue).offer(r);
            }

            // Only the 0-to-1 transition starts a drain. For example, three quick calls take wip
            // 0→1 (submit), 1→2 and 2→3, and the single drain runs all three tasks.
            if (wip.getAndIncrement() == 0) {
                try {
                    executor.execute(this);
                } catch (RejectedExecutionException ex) {
                    // A rejected drain disposes the worker for good and drops everything already
                    // queued.
                    disposed = true;
                    queue.clear();
                    RxPlugins.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            }

            return r;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (delay <= 0) {
                return schedule(run);
            }
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            // mar starts out holding first, and first receives sr once the timer is set, so
            // disposing the returned mar before the delay disposes sr; after the delay TimedTask
            // points mar at the queued task instead.
            SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable mar = new SequentialDisposable(first);

            run = RxPlugins.onSchedule(run);

            // TimedTask does not run the body on the timer thread; it pushes it through
            // schedule(Runnable) so it stays in order with the worker's other tasks. Adding sr to
            // tasks lets worker disposal cancel a pending delay.
            ScheduledRunnable sr = new ScheduledRunnable(new TimedTask(mar, run), tasks);
            tasks.add(sr);

            if (executor instanceof ScheduledExecutorService) {
                try {
                    Future<?> f = ((ScheduledExecutorService)executor).schedule((Callable) sr, delay, unit);
                    sr.setFuture(f);
                } catch (RejectedExecutionException ex) {
                    disposed = true;
                    RxPlugins.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
            } else {
                Disposable d = HELPER.scheduleDirect(sr, delay, unit);
                sr.setFuture(new DisposableWrapper(d));
            }

            first.replace(sr);

            return mar;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                tasks.dispose();

                // Incrementing wip claims the drain role: if it was zero no drain is running, so
                // the queue is cleared here and a racing schedule sees non-zero wip and starts
                // none; otherwise the running drain sees disposed and clears it.
                if (wip.getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            int missed = 1; // number of queued tasks this drain pass accounts for
            SpscLinkedQueue<Runnable> q = queue;

            for (;;) {
                if (disposed) {
                    q.clear();
                    return;
                }
                for (;;) {
                    Runnable r = q.poll();
                    if (r == null) {
                        if (disposed) {
                            q.clear();
                            return;
                        }
                        // Subtracts the tasks this pass accounted for; a non-zero result means
                        // more arrived, so the outer loop runs again. Example: wip is 3 when a
                        // pass with missed = 1 empties the queue, addAndGet(-1) gives 2, the next
                        // pass finds nothing, and addAndGet(-2) gives 0.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break; // to the outer for
                    }

                    r.run();
                    // Checked after each task so a dispose made from inside a task drops the rest
                    // of the queue at once.
                    if (disposed) {
                        q.clear();
                        return;
                    }
                }
            }
        }

        /**
         * The boolean turns true once the task has run or was disposed; run skips the body when it
         * is already set.
         */
        public static final class ImmediateTask extends AtomicBoolean implements Runnable, Disposable {

            private static final long serialVersionUID = -2421395018820541164L;
            public final Runnable run;

            public ImmediateTask(Runnable run) {
                this.run = run;
            }

            @Override
            public void run() {
                if (get()) {
                    return;
                }
                try {
                    run.run();
                } finally {
                    lazySet(true);
                }
            }

            @Override
            public void dispose() {
                lazySet(true);
            }

            @Override
            public boolean isDisposed() {
                return get();
            }

        }

        /**
         * State machine: READY goes to RUNNING and then FINISHED on a normal run, or to
         * INTERRUPTED if disposed first; disposal while RUNNING passes through INTERRUPTING to
         * INTERRUPTED.
         */
        public static final class InterruptibleTask
        extends AtomicInteger
        implements Runnable, Disposable {
            private static final long serialVersionUID = -3603436687413320876L;

            public final Runnable run;

            public final DisposableContainer parent;

            public volatile Thread thread;

            static final int READY = 0;
            static final int RUNNING = 1;
            static final int FINISHED = 2;
            static final int INTERRUPTING = 3;
            static final int INTERRUPTED = 4;

            public InterruptibleTask(Runnable run, DisposableContainer parent) {
                this.run = run;
                this.parent = parent;
            }

            @Override
            public void run() {
                if (get() != READY) {
                    return;
                }
                // The thread is published before the CAS so a dispose that sees RUNNING can reach
                // it; if the CAS loses to a dispose, the body is skipped.
                thread = Thread.currentThread();
                if (!compareAndSet(READY, RUNNING)) {
                    thread = null;
                    return;
                }
                try {
                    run.run();
                } finally {
                    thread = null;
                    // A failed CAS means dispose is interrupting this thread: the spin waits for
                    // INTERRUPTED so the interrupt has been sent, then the flag is cleared so it
                    // does not reach whatever runs next on this thread. Removal from the parent is
                    // left to dispose.
                    if (!compareAndSet(RUNNING, FINISHED)) {
                        while (get() == INTERRUPTING) {
                            Thread.yield();
                        }
                        Thread.interrupted(); // consume potential interruption
                    } else {
                        removeFromParent();
                    }
                }

            }

            public void removeFromParent() {
                DisposableContainer p = parent;
                if (p != null) {
                    p.delete(this);
                }
            }

            @Override
            public void dispose() {
                // Loops because a CAS from READY can lose to run starting and one from RUNNING can
                // lose to it finishing; the next read then takes the right branch.
                for (;;) {
                    int state = get();
                    if (state >= FINISHED) {
                        return;
                    }
                    if (state == READY) {
                        if (compareAndSet(READY, INTERRUPTED)) {
                            removeFromParent();
                            return;
                        }
                        continue;
                    }
                    // INTERRUPTING keeps run spinning until the interrupt has been sent and the
                    // state is set to INTERRUPTED.
                    if (compareAndSet(RUNNING, INTERRUPTING)) {
                        Thread t = thread;
                        if (t != null) {
                            t.interrupt();
                            thread = null;
                        }
                        set(INTERRUPTED);
                        removeFromParent();
                        return;
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return get() >= FINISHED;
            }
        }

        /**
         * Inner class so run can call the enclosing worker's schedule.
         */
        public final class TimedTask implements Runnable {
            public final SequentialDisposable mar;
            public final Runnable decoratedRun;

            public TimedTask(SequentialDisposable mar, Runnable decoratedRun) {
                this.mar = mar;
                this.decoratedRun = decoratedRun;
            }

            @Override
            public void run() {
                // If the worker was disposed in the meantime, schedule returns an empty disposable
                // and the body never runs.
                mar.replace(schedule(decoratedRun));
            }
        }
    }
}
