package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that immediately throws the provided [error] when emitting any value.
 *
 * @property error The [Throwable] to throw when [emit] is called.
 */
class ThrowingCollector(
    @JvmField val error: Throwable
) : FlowCollector<Any?> {
    /**
     * Always throws [error] when a value is emitted.
     *
     * @param value The emitted value (ignored).
     * @throws Throwable the provided [error].
     */
    override suspend fun emit(value: Any?) {
        // A flow collected with this collector fails at its first emission. A flow that emits
        // nothing completes without throwing.
        throw error
    }
}
