/*
 * Exposes a StateFlow unchanged while carrying a Job, and fuses operators through fuseStateFlow.
 */
package unnamed

class JobBoundFlow<T>(
    flow: StateFlow<T>,
    val job: Job
) : StateFlow<T> by flow, Flow<T>, FusibleFlow<T> {

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)
}
