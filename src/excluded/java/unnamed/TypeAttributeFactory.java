/*
 * Turns an annotation list into an attribute set and ignores the type parameter and upper bound
 * arguments.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TypeAttributeFactory implements AttributeFactory {
    public static final TypeAttributeFactory INSTANCE = new TypeAttributeFactory();

    @Override
    public AttributeSet2 toAttributes(AnnotationList annotations, TypeParameter typeParameter, DataSource upperBoundType) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        // A null list is rejected. An empty list yields the shared empty set; otherwise a
        // one-element set wraps the whole list.
        return annotations.isEmpty() ? AttributeSet2.Companion.getEmpty() : AttributeSet2.Companion.create(CollectionsKt.listOf(new AnnotationWrapper2(annotations)));
    }
}
