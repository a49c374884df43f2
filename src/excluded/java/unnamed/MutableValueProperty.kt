/*
 * Extends a property descriptor with a setter that carries function information.
 */
package unnamed

interface MutableValueProperty<V> : KPropertyDescriptor<V> {
    val setter: Setter<V>

    interface Setter<V> :
        KPropertyDescriptor.PropertyOwner<V>,
        FunctionInfo<UnitValue?>
}
