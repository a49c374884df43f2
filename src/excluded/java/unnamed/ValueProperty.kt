/*
 * Reads a property value from a receiver; the getter is optional and the delegate is retrieved
 * separately.
 */
package unnamed

interface ValueProperty<T, V> : KPropertyDescriptor<V>, Transformer<T, V> {
    fun get(receiver: T): V
    val getter: Getter<T, V>?
    fun getDelegate(receiver: T): Any?

    interface Getter<T, V> :
        KPropertyDescriptor.PropertyGetter<V>,
        Transformer<T, V>
}
