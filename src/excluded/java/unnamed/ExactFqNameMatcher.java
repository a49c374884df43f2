/*
 * Annotation list that answers for exactly one fully qualified name. Asking for that name returns
 * the shared EnhancedTypeDescriptor instance, and any other name returns null. It reports itself
 * as non-empty, yet iterating it yields nothing, so a lookup by name finds the match while a loop
 * over it finds none.
 */
package unnamed;

import java.util.Iterator;

public final class ExactFqNameMatcher implements AnnotationList {
    public final FqNamePackage fqNameToMatch;

    public ExactFqNameMatcher(FqNamePackage fqNamePackage) {
        Intrinsics.checkNotNullParameter(fqNamePackage, "fqNameToMatch");
        this.fqNameToMatch = fqNamePackage;
    }

    @Override // unnamed.AnnotationList
    public EnhancedTypeDescriptor getAnnotation(FqNamePackage fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        if (Intrinsics.areEqual(fqName, this.fqNameToMatch)) {
            return EnhancedTypeDescriptor.instance;
        }
        return null;
    }

    @Override // unnamed.AnnotationList
    public boolean hasAnnotation(FqNamePackage fqNamePackage) {
        return AnnotationList.DefaultImpls.hasAnnotation(this, fqNamePackage);
    }

    @Override // unnamed.AnnotationList
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Iterator<PackageFragmentDescriptor> iterator() {
        return CollectionsKt.<PackageFragmentDescriptor>emptyList().iterator();
    }
}
