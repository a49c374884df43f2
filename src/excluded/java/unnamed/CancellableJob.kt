package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Adds a cause getter to Job; the result is nullable.
 */
@u91
public interface CancellableJob : Job {
    /**
     * Returns the cancellation exception of this job.
     */
    public fun getCancellationCause(): CancellationException?
}
