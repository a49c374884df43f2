/*
 * Read-only property delegate that checks both arguments for null, then hands the receiver to the
 * inherited getValue2 accessor built with the constructor's index.
 */
package unnamed;

public final class LazyPropertyDelegate<K, V, T extends V> extends IndexedValues.Accessor<K, V, T> implements ReadOnlyPropertyDelegate<IndexedValues<K, V>, V> {

    public LazyPropertyDelegate(int index) {
        super(index);
    }

    @Override
    public T getValue(IndexedValues<K, V> thisRef, KPropertyDescriptor<?> property) {
        ParameterChecks.requireNotNull(thisRef, "thisRef");
        ParameterChecks.requireNotNull(property, "property");
        return getValue2(thisRef);
    }
}
