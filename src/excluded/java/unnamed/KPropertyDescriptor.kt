/*
 * Describes a property by its getter and its lateinit and const flags; PropertyGetter links a
 * getter back to its property through PropertyOwner.
 */
package unnamed

interface KPropertyDescriptor<V> : Invokable<V> {

    val getter: KPropertyDescriptor.PropertyGetter<V>

    val isLateinit: Boolean

    val isConst: Boolean

    interface PropertyOwner<V> {

        val property: KPropertyDescriptor<V>
    }

    interface PropertyGetter<V> : KPropertyDescriptor.PropertyOwner<V>, FunctionInfo<V>
}
