/*
 * Declares the receiving side of a channel of E: suspending and immediate receives, iteration,
 * onReceiveCatching, and cancel with an optional cause.
 */
package unnamed

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {

    public suspend fun receiveSuspend(): E
    public suspend fun receiveCatchingSuspend(): ug0<E>
    public fun tryReceive(): ug0<E>
    public operator fun iterator(): rg0<E>
    public fun onReceiveCatching(): q66<ug0<E>>
    public fun cancel(cause: CancellationException? = null)
}
