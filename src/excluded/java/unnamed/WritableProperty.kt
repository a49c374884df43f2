/*
 * A delegated property that is also writable, through a setter invoked with the new value.
 */
package unnamed

public interface WritableProperty<V : Any> : DelegatedProperty<V>, MutableValueProperty<V> {

    public val setter: PropertySetter<V>

    public interface PropertySetter<V : Any> : MutableValueProperty.Setter<V>, Function1<V, Unit>
}
