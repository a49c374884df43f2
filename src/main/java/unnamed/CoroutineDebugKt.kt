/*
 * Provides no-op coroutine probe hooks; creation returns the given continuation unchanged.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> = completion
fun probeCoroutineResumed(frame: Continuation<*>) {}
fun probeCoroutineSuspended(frame: Continuation<*>) {}
