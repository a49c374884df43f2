/*
 * Defines a handler that is invoked with a nullable cause. UserSupplied wraps a plain function,
 * forwards each invoke to it, and identifies itself by the handler's class name and its own hex
 * address.
 */
package unnamed

internal interface InternalCompletionHandler {
    fun invoke(cause: Throwable?)

    class UserSupplied(val handler: Function1<Throwable?, Unit>) : InternalCompletionHandler {
        override fun invoke(cause: Throwable?) = handler.invoke(cause)

        override fun toString(): String {
            return "InternalCompletionHandler.UserSupplied[${classSimpleName(handler)}@${hexAddress(this)}]"
        }
    }
}
