package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Ensures that the [handler] is only invoked once
 */
class InvokeOnceHandler(
    private val handler: ar2
) : hw2() {
    // Set to 1 by the first invocation
    @Volatile
    private var `_invoked$volatile` = 0

    override fun a(cause: Throwable?) {
        // compareAndSet from 0 to 1 succeeds for one caller only, so concurrent calls still run
        // the handler once.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler.a(cause)
        }
    }

    private companion object {
        /**
         * This string must match the field's JVM name exactly, or newUpdater throws.
         */
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            InvokeOnceHandler::class.java,
            "_invoked\$volatile"
        )
    }
}
