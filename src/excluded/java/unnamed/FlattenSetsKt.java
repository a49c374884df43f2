/*
 * Walks the sources and passes the shared hash set with each source's classifier collection to a
 * helper call, returning that set at the end or null at the first source with no classifier.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class FlattenSetsKt {
    public static final Set<Name2> flattenToSet(Iterable<? extends FlowSource> iterable) {
        Intrinsics.g(iterable, "<this>");
        HashSet hashSet = new HashSet();
        for (FlowSource source : iterable) {
            Iterable names = (Iterable) source.getClassifier();
            if (names == null) {
                // The set built so far is discarded, so callers never get a partial result.
                return null;
            }
            np0.E(hashSet, names);
        }
        return hashSet;
    }
}
