/*
 * Runnable continuation that, when run, builds a timeout cause for timeMillis and disposes it on
 * completion; its name string shows the delay.
 */
package unnamed

class DelayedContinuation<U, T : U>(
    val timeMillis: Long,
    cont: Continuation<U>,
) : ResumableContinuation<T>(cont.context, cont), Runnable {
    override fun nameString(): String = super.nameString() + "(timeMillis=$timeMillis)"
    override fun run() {
        disposeOnCompletion(timeoutCause(timeMillis, delayInterface(context), this))
    }
}
