package unnamed

/**
 * A property that can be both read and set; extends [ValueProperty] and [MutableValueProperty].
 */
public interface SettableProperty<T, V> : ValueProperty<T, V>, MutableValueProperty<V> {

    public override val setter: Setter<T, V>

    /**
     * A setter can also be called directly as a function of receiver and value.
     */
    public interface Setter<T, V> : MutableValueProperty.Setter<V>, (T, V) -> Unit
}
