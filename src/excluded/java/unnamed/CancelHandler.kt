package unnamed

public sealed interface CancelHandler : HandleBase {
    public fun onCancel(cause: Throwable)

    /**
     * Class for users that supply the cancel handler to send the notification.
     */
    internal class UserSupplied(public val handler: Function1<Throwable, Unit>) : CancelHandler {
        // The cause is passed straight through; anything the handler throws propagates to the
        // caller.
        override fun onCancel(cause: Throwable) {
            handler.invoke(cause)
        }
        override fun toString(): String = "CancelHandler.UserSupplied[${handler.classSimpleName}@${hexAddress}]"
    }
}
