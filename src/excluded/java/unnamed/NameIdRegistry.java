/*
 * Maps names taken from class references to integer ids, held in a concurrent map, with an atomic
 * counter starting at zero supplying new ids. keyFor and idFor turn a class reference into its
 * label and go through idForName. That method hands the map, the name and a NamedLookupFunction
 * built on this registry to the subclass's lookupOrCreate, which decides when an existing id is
 * reused.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class NameIdRegistry<K, V> {

    public final ConcurrentHashMap<String, Integer> ids = new ConcurrentHashMap<>();
    public final AtomicInteger nextId = new AtomicInteger(0);

    public static int computeId(NameIdRegistry q, String s) {
        return nextIdFor(q, s);
    }

    // Hands out the next free id for a key name.
    public static final int nextIdFor(NameIdRegistry q, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The name is only null-checked; the id comes from the counter alone, so successive calls
        // return 0, 1, 2 and so on, whatever the name.
        return q.nextId.getAndIncrement();
    }

    public final Map<String, Integer> getIds() {
        return this.ids;
    }

    public abstract int lookupOrCreate(ConcurrentHashMap<String, Integer> concurrentHashMap, String str, OneArgFunction<? super String, Integer> transformer);

    public final <T extends V, KK extends K> LazyPropertyDelegate<K, V, T> keyFor(ClassRef<KK> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        return new LazyPropertyDelegate<>(idFor(kClass));
    }

    public final <T extends K> int idFor(ClassRef<T> kClass) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        String name = kClass.getLabel();
        // A class reference without a label fails here and never reaches the map.
        Intrinsics.checkNotNull(name);
        return idForName(name);
    }

    public final int idForName(String keyQualifiedName) {
        Intrinsics.checkNotNullParameter(keyQualifiedName, "keyQualifiedName");
        return lookupOrCreate(this.ids, keyQualifiedName, new NamedLookupFunction(this));
    }

    public final Collection<Integer> allIds() {
        Collection<Integer> numbers = ids.values();
        Intrinsics.checkNotNullExpressionValue(numbers, "<get-values>(...)");
        return numbers;
    }
}
