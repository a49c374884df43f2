/*
 * Caches the result of a one-shot initializer without locking. A sentinel marks the unset state,
 * so null can also be cached.
 */
package unnamed

import java.io.Serializable

/**
 * A non-synchronized `lazy` implementation: the initializer runs on first access and is then released.
 */
class UnsafeLazy<T>(initializer: () -> T) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    private var _value: Any? = UNINITIALIZED_VALUE

    override val value: T
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                val initializer = initializer!!
                _value = initializer()
                // The initializer is cleared only after it succeeds. If it throws, the value stays
                // unset and the next read runs it again.
                this.initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Java serialization writes a SerializedLazy holding the value, which forces initialization
     * first.
     */
    private fun writeReplace(): Any = SerializedLazy(value)
}
