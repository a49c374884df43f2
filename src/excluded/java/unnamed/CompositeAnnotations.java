/*
 * Presents several AnnotationList delegates as one list, always consulting them in delegate order.
 * Presence checks stop at the first delegate that has the name. Lookups return the first non-null
 * entry found. Iteration yields every delegate's entries in turn. The static helpers each act on a
 * single delegate, one looking up a name and one turning the delegate into a sequence.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A composite {@link AnnotationList} that works as a concatenation of other annotations
 */
public final class CompositeAnnotations implements AnnotationList {

    public final List<AnnotationList> delegates;

    public CompositeAnnotations(AnnotationList... delegates) {
        this(ArrayIndicesKt.toList(delegates));
    }

    public CompositeAnnotations(List<? extends AnnotationList> delegates) {
        Intrinsics.checkNotNullParameter(delegates, "delegates");
        // A cast does not copy, so later changes the caller makes to this list are visible here.
        this.delegates = (List<AnnotationList>) delegates;
    }

    public static AnnotationEntry findAnnotationIn(FqNamePackage fqName, AnnotationList delegate) {
        return findAnnotationInDelegate(fqName, delegate);
    }

    public static IterableSource annotationsOf(AnnotationList delegate) {
        return annotationsOfDelegate(delegate);
    }

    /**
     * Null-checks the delegate, then returns whatever that delegate's own findAnnotation gives,
     * which may be null.
     */
    public static final AnnotationEntry findAnnotationInDelegate(FqNamePackage fqName, AnnotationList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.findAnnotation(fqName);
    }

    public static final IterableSource annotationsOfDelegate(AnnotationList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionUtils2.asSequence(it);
    }

    @Override
    public boolean isEmpty() {
        Iterable<AnnotationList> iterable = this.delegates;
        // Shortcut for a delegate list with no entries. Otherwise the result is true only if every
        // delegate is empty, so delegates that are themselves all empty also give true.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }

        for (AnnotationList delegate : iterable) {
            if (!delegate.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasAnnotation(FqNamePackage fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");

        // Returns true at the first delegate holding the name, so later delegates are not queried.
        for (Iterator iterator = CollectionUtils2.asSequence((Iterable) delegates).iterator(); iterator.hasNext();) {
            AnnotationList it = (AnnotationList) iterator.next();
            if (it.hasAnnotation(fqName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AnnotationEntry findAnnotation(FqNamePackage fq) {
        Intrinsics.checkNotNullParameter(fq, "fqName");
        // The first delegate that yields a non-null entry decides the result. For example, if
        // delegates A and B both hold the name, A's entry is returned. Null comes back when no
        // delegate has it.
        return (AnnotationEntry) SequenceUtils.firstOrNull(
                SequenceUtils.mapNotNull(
                        CollectionUtils2.asSequence((Iterable) delegates), new CompositeAnnotationsFinder(fq)));
    }

    @Override
    public Iterator<AnnotationEntry> iterator() {
        // Concatenates each delegate's entries, as mapped by CompositeAnnotationsFlattener, in
        // delegate order, so the same name may appear more than once.
        return SequenceUtils.flatMap(CollectionUtils2.asSequence((Iterable) delegates), CompositeAnnotationsFlattener.INSTANCE).iterator();
    }
}
