/*
 * Intersects a non-empty collection of types. A single type is returned as is. With more, each
 * type is reduced to a simple type, using the lower bound for a flexible type, and Factory builds
 * the intersection. Any error type turns the whole result into an INTERSECTION_OF_ERROR_TYPES
 * error type. If a flexible type was seen, the result is flexible: its lower bound intersects the
 * reduced types, and its upper bound intersects the TypeWrappers.wrap form of each original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TypeIntersector {

    public static final UnwrappedType intersect(Collection<? extends UnwrappedType> iterable) {
        UnwrappedType unwrappedType;
        Intrinsics.checkNotNullParameter(iterable, "types");
        int size = iterable.size();
        // An empty collection throws IllegalStateException("Expected some types").
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        } else if (size != 1) {
            Collection<? extends UnwrappedType> collection = iterable;
            List arrayList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(collection, 10));
            Iterator<? extends UnwrappedType> iterator = collection.iterator();
            boolean containsErrorType = false;
            boolean containsFlexible = false;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                UnwrappedType next = iterator.next();
                // Once an error type is seen, the flag stays true for the rest of the loop.
                if (!containsErrorType && !TypeChecks.isError(next)) {
                    containsErrorType = false;
                } else {
                    containsErrorType = true;
                }
                if (next instanceof SimpleType) {
                    unwrappedType = (SimpleType) next;
                } else if (next instanceof FlexibleType) {
                    // A flexible type that isGroupedItem accepts ends the loop at once and is
                    // returned unchanged, before the error check runs.
                    if (GroupedItemExtensionsKt.isGroupedItem(next)) {
                        return next;
                    }
                    unwrappedType = ((FlexibleType) next).getLowerBound();
                    containsFlexible = true;
                } else {
                    // A type that is neither simple nor flexible throws CacheStateException.
                    throw new CacheStateException();
                }
                arrayList.add(unwrappedType);
            }
            if (containsErrorType) {
                return ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, iterable.toString());
            }
            if (!containsFlexible) {
                return Factory.INSTANCE.create(arrayList);
            }
            List arrayList2 = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(collection, 10));
            for (UnwrappedType it : collection) {
                arrayList2.add(TypeWrappers.wrap(it));
            }
            return FlexibleTypeFactory.create(Factory.INSTANCE.create(arrayList), Factory.INSTANCE.create(arrayList2));
        } else {
            return (UnwrappedType) CollectionUtils2.single((Iterable) iterable);
        }
    }
}
