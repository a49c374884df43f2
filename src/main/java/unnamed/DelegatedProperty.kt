package unnamed

import kotlin.reflect.KProperty

/**
 * A property that can be read with [get] and that exposes the object it delegates to.
 */
public interface DelegatedProperty<V> : KProperty<V>, () -> V {
    /**
     * Returns the current value of the property.
     */
    public fun get(): V

    /**
     * The object the property delegates to.
     */
    public val delegate: Any

    /**
     * The getter of this property.
     */
    public override val getter: DelegatedPropertyGetter<V>

    /**
     * A property getter that can also be invoked as a function.
     */
    public interface DelegatedPropertyGetter<V> : KProperty.Getter<V>, () -> V
}
