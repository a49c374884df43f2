/*
 * Coroutine whose result can be read as a completed value or through a suspending await.
 */
package unnamed

open class DeferredCoroutine<T>(parentContext:ContextChain, active:Boolean):
    AbstractCoroutine<T>(parentContext,true,active),ActiveJob<T> {

    /**
     * Unchecked cast: T is not checked at runtime.
     */
    override val completed: T get() = completedValue() as T

    override suspend fun await(): T {
        return awaitValue() as T
    }
}
