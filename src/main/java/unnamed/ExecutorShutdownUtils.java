package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Utility for shutting down ExecutorService instances and waiting for them to terminate.
 *
 */
public final class ExecutorShutdownUtils {

    /**
     * Shuts down the given ExecutorService and waits until it has terminated.
     * Does nothing if the executor is the common ForkJoinPool or already terminated.
     * If interrupted while waiting, forces shutdown and restores the interrupt flag afterwards.
     *
     * @param executor the ExecutorService to shut down
     */
    public static void shutdownExecutor(ExecutorService executor) {
        // Don't shutdown the common ForkJoinPool
        if (executor == ForkJoinPool.commonPool()) {
            return;
        }

        if (executor.isTerminated()) {
            return;
        }

        executor.shutdown();
        boolean terminated = false;
        boolean interrupted = false;

        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
