/*
 * Base for suspending one-value conversions from T to R; subclasses supply transform.
 */
package unnamed

abstract class SuspendTransformer<T,R> {
    abstract suspend fun transform(value:T):R
}
