package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Holds the cause of an exceptional completion and whether it was handled.
 *
 * @param cause the exceptional completion cause.
 * @param handled is `true` when the failure cause was already handled.
 */
public open class CompletedExceptionally(
        @JvmField public val cause: Throwable,
        handled: Boolean = false
) {
    /**
     * Reads through the updater so the flag set by makeHandled on another thread is seen.
     */
    public val handled: Boolean get() = handledUpdater.get(this) != 0
    /**
     * Must be a volatile Int because AtomicIntegerFieldUpdater only updates volatile int fields.
     * Its name must match the updater's string, or newUpdater throws when the class initialises.
     */
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0 // 0 - unhandled, 1 - handled

    // returns true if we have set the handled flag from 0 to 1
    internal fun makeHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    private companion object {
        @JvmField
        val handledUpdater =
                AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally::class.java, "_handled\$volatile")
    }
}
