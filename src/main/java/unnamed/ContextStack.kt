/*
 * Records thread context elements together with the values to restore them with, in arrays sized
 * n, and then restores all of them in reverse push order.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

class ContextStack(
    @JvmField val context: CoroutineContext,
    n: Int
) {
    val values = Array<Any?>(n) { null }
    val elements = Array<ThreadContextElement<Any?>?>(n) { null }
    private var count = 0

    @Suppress("UNCHECKED_CAST")
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[count] = value
        // count is neither bounds-checked nor reset, so a push beyond n throws
        // ArrayIndexOutOfBoundsException.
        elements[count++] = element as ThreadContextElement<Any?>
    }

    // Restores in the reverse order of pushing
    fun restore(context: CoroutineContext) {
        // The loop walks all n slots, not just count, so all n must be pushed before restore; for
        // pushes A, B, C it restores C, then B, then A.
        for (index in elements.indices.reversed()) {
            val element = elements[index]!!
            element.restoreThreadContext(context, values[index])
        }
    }
}
