/*
 * Adapts a coroutine Job to ad0, so cancel() cancels that job.
 */
package unnamed

import kotlinx.coroutines.Job

class JobCanceller(private val job: Job) : ad0 {
    override fun cancel() {
        job.cancel()
    }
}
