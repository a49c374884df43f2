/*
 * Set helpers. union merges two collections into a LinkedHashSet, which keeps insertion order and
 * drops duplicates. filterScopes copies FlowSource values into a new ScopeList, in order, skipping
 * nulls and the default scope.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;

public final class CollectionOpsKt {
    /**
     * If the second argument is empty, the first comes back unchanged, even when it is null. If
     * the first is null, the second comes back. A first argument that is already a LinkedHashSet
     * is changed in place, so anyone holding it sees the additions. Otherwise the list [a, b] with
     * [b, c] gives a new set {a, b, c}.
     */
    public static final <T> Collection<T> union(Collection<? extends T> collection, Collection<? extends T> collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return (Collection<T>) collection;
        }
        if (collection == null) {
            return (Collection<T>) collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return (Collection<T>) collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    public static final ScopeList<FlowSource> filterScopes(Iterable<? extends FlowSource> scopes) {
        Intrinsics.checkNotNullParameter(scopes, "scopes");
        ScopeList<FlowSource> scopeList = new ScopeList<>();
        for (FlowSource flowSource : scopes) {
            if (flowSource != null && flowSource != FlowSource.ScopeDefault.INSTANCE) {
                scopeList.add(flowSource);
            }
        }
        return scopeList;
    }
}
