/*
 * A coroutine dispatcher that is also Closeable. Its Key finds it through a safe cast on the
 * context's dispatcher, giving null for other dispatchers.
 */
package unnamed

import java.io.Closeable

abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {
    companion object Key : AbstractContextKey<CoroutineDispatcher, CloseableDispatcher>(
        CoroutineDispatcher,
        { it as? CloseableDispatcher })
}
