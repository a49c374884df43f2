/*
 * Lazy value that lets several threads run the initializer at once but publishes only the first
 * result, through a compare-and-set on the volatile field b. Readers return b directly once it is
 * set.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SafeLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // Named "b" because the field updater below looks it up by that name.
    @Volatile
    private var b: Any? = UninitializedValue
    private val lock = UninitializedValue

    override val value: T
        get() {
            val _v1 = b
            @Suppress("UNCHECKED_CAST")
            if (_v1 !== UninitializedValue) {
                return _v1 as T
            }

            val initializerValue = initializer
            return if (initializerValue != null) {
                val typedValue = initializerValue.invoke()
                // A thread that loses the race drops its own result and returns the winner's
                // value. Only the winner clears the initializer, so a null initializer means b is
                // already set. If the initializer throws, b stays unset and the next read retries.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, typedValue)) {
                    initializer = null
                    typedValue
                } else {
                    @Suppress("UNCHECKED_CAST")
                    b as T
                }
            } else {
                @Suppress("UNCHECKED_CAST")
                b as T
            }
        }

    override fun isInitialized(): Boolean = b !== UninitializedValue
    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy::class.java, Any::class.java, "b"
        )
    }

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization stores a SerializedLazy holding the computed value, so serializing forces
     * initialization first.
     */
    private fun writeReplace(): Any = SerializedLazy(value)
}
