package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context key for an element bound to the given [ThreadLocal].
 */
public data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) :
    CoroutineContext.Key<zq6<*>>
