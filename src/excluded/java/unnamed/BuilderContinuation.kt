/*
 * Runs a suspending block that can call yieldValue on itself, but resolves each nested step from
 * the loop in drive instead of from the call stack. The instance is its own outermost
 * continuation. yieldValue parks the caller's continuation and the value in shared fields. drive
 * then restarts block with that value and the parked continuation. resumeWith clears continuation
 * and stores the final result, which ends the loop.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
class BuilderContinuation<T, R>(
    block: suspend SuspendTransformer<T, R>.(T) -> R,
    value: T
) : SuspendTransformer<T, R>(), Continuation<R> {

    /**
     * The block is stored with erased types so that it can be restarted with any pending value.
     */
    var block = block as suspend SuspendTransformer<*, *>.(Any?) -> Any?
    var pendingValue: Any? = value
    // nulled when complete
    var continuation: Continuation<Any?>? = this as Continuation<Any?>
    /**
     * ValueWrapper.DEFAULT marks that no result is waiting; while it holds, drive starts a new run
     * of block instead of resuming.
     */
    var result: Result<Any?> = ValueWrapper.DEFAULT

    /**
     * The block is not run here: the completion and the value are stored and the call suspends,
     * leaving drive to perform the next step.
     */
    override suspend fun yieldValue(value: T): R = suspendCoroutineUninterceptedOrReturn { completion ->
        continuation = completion as Continuation<Any?>
        pendingValue = value
        COROUTINE_SUSPENDED
    }

    /**
     * Runs the pending steps on the caller's thread until the outermost call completes.
     */
    fun drive(): R {
        while (true) {
            val res = result
            // A null continuation means resumeWith has received the outermost result, so the loop
            // returns it or rethrows its failure.
            val cont = continuation ?: run {
                return res.getOrThrow() as R
            }

            if (res == ValueWrapper.DEFAULT) {
                val r = try {
                    // A fresh run of block starts with the last yielded value, and cont receives
                    // its outcome, so nested calls unwind through this loop.
                    block.startCoroutineUninterceptedOrReturn(this, pendingValue, cont)
                } catch (t: Throwable) {
                    // A synchronous throw goes to the waiting continuation as a failure, and the
                    // loop re-reads the shared state.
                    cont.resumeWith(Result.failure(t))
                    continue
                }
                if (r !== COROUTINE_SUSPENDED) {
                    cont.resumeWith(Result.success(r))
                }
            } else {
                /* Reset value for the next iteration */
                this.result = ValueWrapper.DEFAULT
                cont.resumeWith(res)
            }
        }
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * Completion of the outermost run: clearing continuation makes the next pass of drive return
     * this result.
     */
    override fun resumeWith(result: Result<R>) {
        continuation = null
        this.result = result
    }
}
