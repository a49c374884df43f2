package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class SuspendingSignal : BaseSignal<SignalFlow<*>>() {
    /**
     * Holds the current state of this slot:
     *
     *  - null:           the slot is free
     *  - NoneSymbol:     the slot is taken and nothing is pending
     *  - PendingSymbol:  a signal arrived while nobody was waiting
     *  - continuation:   a single suspended waiter
     */
    private val pending = AtomicReference<Any?>(null)

    override fun tryLock(flow: SignalFlow<*>): Boolean {
        // Only a free slot can be taken; taking it moves null to NoneSymbol.
        if (pending.get() != null) return false
        pending.set(NoneSymbol)
        return true
    }

    suspend fun await() {
        return suspendCancellableCoroutine {
            // A signal may already be pending; then resume right away
            if (!pending.compareAndSet(NoneSymbol, it)) it.resume(Unit)
        }
    }

    override fun drainWaiters(flow: SignalFlow<*>): Array<Continuation<Unit>> {
        // Frees the slot; no waiters are ever returned here.
        pending.set(null)
        return ContinuationArrays.emptyContinuations
    }

    fun resume() {
        while (true) when (val pending = pending.get()) {
            PendingSymbol -> return
            // Stores the signal so the next await returns at once.
            NoneSymbol -> if (this.pending.compareAndSet(pending, PendingSymbol)) return
            null -> return
            else -> if (this.pending.compareAndSet(pending, NoneSymbol)) (pending as CancellableContinuation<Unit>).resume(Unit).also { return }
        }
    }

    /**
     * Consumes a pending signal and leaves the slot taken; throws if the slot is free.
     */
    fun tryClaim(): Boolean = pending.getAndSet(NoneSymbol)!! == PendingSymbol
}
