/*
 * Routes the creation and the replacement of p26 values through two optional volatile hooks.
 * initScheduler either calls the given Callable directly or hands it to schedulerCallableHook.
 * applyComputationHook passes an existing value through schedulerHook, or returns it unchanged
 * when no hook is set. Each hook field is read once into a local, so the null check and the use
 * see the same hook. A null argument or a null result raises NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    public static volatile cb2<Callable<p26>, p26> schedulerCallableHook;

    public static volatile cb2<p26, p26> schedulerHook;

    public static p26 initScheduler(Callable<p26> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }

        cb2<Callable<p26>, p26> f = schedulerCallableHook;
        if (f == null) {
            return callSchedulerDirect(callable);
        }
        return applySchedulerHook(f, callable);
    }

    public static p26 applyComputationHook(p26 scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        cb2<p26, p26> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }

        return applyFunction(f, scheduler);
    }

    public static p26 applySchedulerHook(cb2<Callable<p26>, p26> f, Callable<p26> callable) {
        p26 result = applyFunction(f, callable);
        // This check sits outside any try, so the NullPointerException reaches the caller as it
        // is.
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static p26 callSchedulerDirect(Callable<p26> callable) {
        try {
            p26 result = callable.call();
            // This exception is thrown inside the try, so the catch below also sends it through
            // qs1.a.
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            throw qs1.a(ex);
        }
    }

    /**
     * Any Throwable from the hook, checked or not, is passed to qs1.a and rethrown from here.
     */
    public static <T, R> R applyFunction(cb2<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw qs1.a(ex);
        }
    }
}
