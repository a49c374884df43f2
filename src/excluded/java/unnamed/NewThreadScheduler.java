/*
 * Scheduler whose workers are ScheduledWorker instances built from one ThreadFactory. By default
 * that factory is a shared NamedThreadFactory whose thread priority is read once, in the static
 * initializer.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Schedules work on a new thread.
 */
public final class NewThreadScheduler extends Scheduler {
    private static final String THREAD_NAME_PREFIX = "RxNewThreadScheduler";
    public static final NamedThreadFactory DEFAULT_FACTORY;
    static {
        // The rx2.newthread-priority system property is clamped to Thread's priority range, so 0
        // gives MIN_PRIORITY and 20 gives MAX_PRIORITY; when it is unset, NORM_PRIORITY is used.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx2.newthread-priority", Thread.NORM_PRIORITY)));
        DEFAULT_FACTORY = new NamedThreadFactory(THREAD_NAME_PREFIX, priority);
    }

    public final ThreadFactory threadFactory;

    /** Create an instance with the default thread factory. */
    public NewThreadScheduler() {
        this(DEFAULT_FACTORY);
    }

    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        // Each call builds a separate worker, but all of them share the same factory.
        return new ScheduledWorker(threadFactory);
    }
}
