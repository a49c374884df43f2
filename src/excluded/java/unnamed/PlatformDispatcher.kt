/*
 * Sends coroutine blocks to DefaultDispatcher under NonBlockingContext, passing false for normal
 * dispatch and true for yields. limitedParallelism hands back this same object once the request
 * reaches ProcessLimit.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

public object PlatformDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        return DefaultDispatcher.dispatchWithContext(block, NonBlockingContext, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        return DefaultDispatcher.dispatchWithContext(block, NonBlockingContext, true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        parallelism.checkParallelism()
        // Any count at or above ProcessLimit returns this object itself. Smaller counts get the
        // base class's limited view.
        if (parallelism >= ProcessLimit) return this
        return super.limitedParallelism(parallelism)
    }

}
