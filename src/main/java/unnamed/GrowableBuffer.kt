/*
 * Abstract growable buffer; by default ensureCapacity asks for room for one element more than
 * size.
 */
package unnamed

internal abstract class GrowableBuffer<Array> {
    abstract val backingArray: Array
    abstract val size: Int
    abstract fun ensureCapacity(requiredCapacity: Int = size + 1)
}
