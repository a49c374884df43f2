package unnamed

import java.util.concurrent.CancellationException

/**
 * Subclass of [CancellationException] with an optional reference to a coroutine.
 */
internal class CoroutineCancellationException(
    message: String,
    @kotlin.jvm.Transient
    @Suppress("PropertyName")
    @JvmField
    val _coroutine: Job?
) : CancellationException(message) {
    /**
     * For cancellations with no coroutine attached; _coroutine is then null.
     */
    constructor(message: String) : this(message, null)
}
