/*
 * Defines a success Result of COROUTINE_SUSPENDED; invokeWith runs block on value through
 * TransformRunner.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

val defaultValue: Result<Any> = Result.success(COROUTINE_SUSPENDED)

fun <T, R> TransformBlock<T, R>.invokeWith(value: T): R =
    TransformRunner(block, value).runLoop()
