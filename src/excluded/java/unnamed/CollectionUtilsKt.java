/*
 * Small collection helpers: an add that skips null, a capacity rule for presized hash collections,
 * compaction of a list by its size, and mapping elements to their positions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class CollectionUtilsKt {
    public static final <T> void addIfNotNull(Collection<T> collection, T value) {
        Intrinsics.g(collection, "<this>");
        if (value != null) {
            collection.add(value);
        }
    }

    // initial capacity large enough to hold the expected size without rehashing
    public static final int capacity(int i) {
        if (i < 3) {
            return 3;
        }
        // Adds a third and one to the expected size. For example 6 gives 6 + 2 + 1 = 9, and
        // anything below 3 gives 3.
        return (i + (i / 3)) + 1;
    }

    public static final <T> List<T> compact(ArrayList<T> arrayList) {
        Intrinsics.g(arrayList, "<this>");
        int size = arrayList.size();
        // An empty list becomes CollectionsKt.m(). A one-element list is replaced by
        // CollectionsJvmKt.e of that element. Larger lists are trimmed and returned as the same
        // object.
        if (size != 0) {
            if (size != 1) {
                arrayList.trimToSize();
                return arrayList;
            }
            return CollectionsJvmKt.e(CollectionExtensions.first(arrayList));
        }
        return CollectionsKt.m();
    }

    public static final <K> Map<K, Integer> mapToIndex(Iterable<? extends K> iterable) {
        Intrinsics.g(iterable, "<this>");
        Map<K, Integer> linkedHashMap = new LinkedHashMap<>();
        int i = 0;
        // A repeated element keeps its first position in iteration order but ends with its last
        // index, so [a, b, a] gives {a=2, b=1}.
        for (K next : iterable) {
            linkedHashMap.put(next, Integer.valueOf(i));
            i++;
        }
        return linkedHashMap;
    }

    public static final <K, V> HashMap<K, V> newHashMapWithExpectedSize(int i) {
        return new HashMap<>(capacity(i));
    }

    public static final <E> HashSet<E> newHashSetWithExpectedSize(int i) {
        return new HashSet<>(capacity(i));
    }

    public static final <E> LinkedHashSet<E> newLinkedHashSetWithExpectedSize(int i) {
        return new LinkedHashSet<>(capacity(i));
    }
}
