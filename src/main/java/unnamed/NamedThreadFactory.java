/*
 * ThreadFactory that counts with its own inherited AtomicLong value. Each thread it makes is named
 * after the factory name plus the next count, gets the stored priority, and is marked daemon.
 * customThread picks NamedThread instead of a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public final String name;

    public final int priority;

    public final boolean customThread;

    public NamedThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String name, int priority) {
        this(name, priority, false);
    }

    public NamedThreadFactory(String name, int priority, boolean customThread) {
        this.name = name;
        this.priority = priority;
        this.customThread = customThread;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The count starts at 1, so a factory named "io" produces "io-1", then "io-2".
        String s = name + '-' + incrementAndGet();
        Thread thread = customThread ? new NamedThread(runnable, s) : new Thread(runnable, s);
        // setPriority throws IllegalArgumentException for values outside Thread.MIN_PRIORITY to
        // Thread.MAX_PRIORITY.
        thread.setPriority(priority);
        // Daemon threads do not keep the JVM alive after the other threads finish.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + name + "]";
    }

    public static final class NamedThread extends Thread {

        public NamedThread(Runnable target, String name) {
            super(target, name);
        }
    }
}
