/*
 * Single shared zero-length array of continuations, avoiding repeated empty allocations.
 */
package unnamed

import kotlin.coroutines.Continuation

@JvmField
internal val EMPTY_CONTINUATIONS = arrayOfNulls<Continuation<Unit>>(0)
