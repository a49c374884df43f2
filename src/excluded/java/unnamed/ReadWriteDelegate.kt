/*
 * A property delegate that extends the read-only delegate with a setter.
 */
package unnamed

import kotlin.reflect.KProperty

interface ReadWriteDelegate<in T, V> : ReadOnlyPropertyDelegate<T, V> {
    override fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
