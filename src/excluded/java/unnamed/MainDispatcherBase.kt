package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
internal abstract class MainDispatcherBase : CoroutineDispatcher() {
    abstract fun immediate(): MainDispatcherBase

    /**
     * Returns the name if it is `Dispatchers.Main` or `Dispatchers.Main.immediate` or `null` if it is not.
     */
    fun dispatcherName(): String? {
        // Main is compared by identity, so only the exact shared instances get the readable names.
        val main = AppDispatchers.Main
        if (this === main) return "Dispatchers.Main"
        if (this === try {
                // It may be `UnsupportedOperationException`
                main.immediate()
            } catch (e : UnsupportedOperationException) {
                // The immediate dispatcher is not supported
                null
            }) return "Dispatchers.Main.immediate"
        return null
    }

    @ExperimentalCoroutinesApi
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Rejects invalid counts. Any valid limit returns this same dispatcher, so no narrower
        // view is created.
        checkParallelism(parallelism)
        return this
    }

    /**
     * Dispatchers other than Main fall back to their class name and identity address.
     */
    override fun toString(): String =
        dispatcherName() ?: "${classSimpleName(this)}@${hexAddress(this)}"
}
