package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class Consensus<T> : Effect() {
    // accessed only through consensusUpdater, which looks the field up by name
    @Volatile
    private var `_consensus$volatile`: Any? = Decisions.NO_DECISION

    abstract fun complete(affected: T, failure: Any?)
    /**
     * Decides, unless a decision is already set, and completes the operation
     * with the decision in effect.
     */
    final override fun apply(affected: Any?): Any? {
        // Skips tryDecide when a decision is already set.
        var decision = consensusUpdater[this]
        if (decision === Decisions.NO_DECISION) {
            // Several threads may run tryDecide at once; only the first to set a decision wins,
            // and all complete with it.
            decision = decide(tryDecide(affected as T))
        }
        complete(affected as T, decision)
        return decision
    }

    /**
     * Computes the decision proposed for [affected].
     */
    abstract fun tryDecide(affected: T): Any?

    /**
     * Sets the given [decision] for this operation if none is set yet
     * and returns the decision in effect.
     */
    fun decide(decision: Any?): Any? {
        val consensus = consensusUpdater.get(this)
        if (consensus !== Decisions.NO_DECISION) return consensus // already decided ?
        // A failed compareAndSet means another thread decided first, so its value is returned.
        return if (consensusUpdater.compareAndSet(this, Decisions.NO_DECISION, decision)) decision
        else consensusUpdater.get(this)
    }

    companion object {
        /**
         * The name string must match the volatile field's declared name exactly, including the
         * escaped dollar sign.
         */
        protected val consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
            Consensus::class.java,
            Any::class.java, "_consensus\$volatile"
        )
    }
}
