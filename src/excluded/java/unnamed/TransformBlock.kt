/*
 * Holds a suspend block that maps a T to an R inside a CoroutineScopeBase.
 */
package unnamed

class TransformBlock<T, R>(
    val block: suspend CoroutineScopeBase<T, R>.(T) -> R
)
