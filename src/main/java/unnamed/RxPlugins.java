package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The Rx global hooks used by the tree's own schedulers and operators; hands on to RxJava's
 * RxJavaPlugins, so an undeliverable error goes to its error handler (or the thread's uncaught
 * exception handler) and a scheduled task passes through its schedule hook.
 */
public final class RxPlugins {

    private RxPlugins() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    public static Runnable onSchedule(Runnable run) {
        return RxJavaPlugins.onSchedule(run);
    }

    /**
     * The assembly hook: with no hook installed the source is returned as it is.
     */
    public static <T> T wrap(T source) {
        return source;
    }
}
