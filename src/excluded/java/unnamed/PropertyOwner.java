/*
 * A base for containers that keep their values in an indexed item list next to a name-to-id
 * lookup, with subclasses supplying both and the storing put. Iteration and emptiness read only
 * the item list. putByType stores a value under the class reference's label, and IndexDelegate
 * reads one fixed position back, cast to a narrower type.
 */
package unnamed;

import java.util.Iterator;

public abstract class PropertyOwner<K, V> implements Iterable<V>, Container
{
    public abstract NameIdRegistry<K, V> getLookup();
    public abstract IndexedIterable<V> getItems();
    public abstract void put(final String p0, final V p1);
    public final void putByType(final ClassRef<? extends K> tClass, final V value)
    {
        Intrinsics.g(tClass, "tClass");
        Intrinsics.g(value, "value");
        final String label = tClass.getLabel();
        Intrinsics.d(label);
        this.put(label, value);
    }
    public final boolean isEmpty()
    {
        return this.getItems().getSize() == 0;
    }
    @Override
    public final Iterator<V> iterator()
    {
        return this.getItems().iterator();
    }
    public abstract static class IndexDelegate<K, V, T extends V>
    {
        public final int index;
        public IndexDelegate(final int index)
        {
            this.index = index;
        }
        public final T getValue(final PropertyOwner<K, V> thisRef)
        {
            Intrinsics.g(thisRef, "thisRef");
            // The cast is unchecked, so an element of the wrong type fails only where the result
            // is used.
            return (T)thisRef.getItems().get(this.index);
        }
    }
}
