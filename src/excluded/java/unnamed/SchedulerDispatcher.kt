/*
 * Coroutine dispatcher backed by a single CoroutineScheduler, built from the constructor's pool
 * sizes, keep-alive time and name. Normal dispatch and yield dispatch forward to that scheduler.
 * dispatchTask also forwards a TaskContext and a caller-chosen tail flag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal open class SchedulerDispatcher(
    private val corePoolSize: Int,
    private val maxPoolSize: Int,
    private val idleWorkerKeepAliveNs: Long,
    private val schedulerName: String
) : CloseableDispatcher() {
    private var scheduler = createScheduler()

    private fun createScheduler() = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    // Shortcuts for the scheduler, coroutine dispatcher delegates to them
    fun dispatchTask(block: Runnable, context: TaskContext, tailDispatch: Boolean) =
        scheduler.enqueue(block, context, tailDispatch)
    override fun dispatch(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block)
    /**
     * The yield path sets tailDispatch to true, whereas plain dispatch leaves it at its default.
     */
    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        scheduler.dispatch(block, tailDispatch = true)

}
