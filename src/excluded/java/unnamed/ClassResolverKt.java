/*
 * Looks up class and type alias descriptors for a ClassIdentifier as seen from a Declaration.
 * findClassifier does the work: it resolves the package's member scope, takes a top-level
 * classifier named from the relative class path, then walks the remaining path segments through
 * each class's inner-classes scope. findClass and findTypeAlias keep that result only if it is of
 * their descriptor kind. findClassOrNotFound falls back to NotFoundClasses, passing the chain of
 * outer identifiers. nestingDepth and defaultDepth take no part in the lookup and always yield 0.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ClassResolverKt {
    /**
     * Delegates to defaultDepth, so it throws on a null identifier and otherwise returns 0.
     */
    public static int nestingDepth(ClassIdentifier classIdentifier) {
        return defaultDepth(classIdentifier);
    }

    /**
     * Returns null both when nothing is found and when the found classifier is not a
     * ClassDescriptor, such as a type alias.
     */
    public static final ClassDescriptor findClass(Declaration declaration, ClassIdentifier classIdentifier) {
        Intrinsics.checkNotNullParameter(declaration, "<this>");
        Intrinsics.checkNotNullParameter(classIdentifier, "classId");
        ModuleAwareDescriptor classifier = findClassifier(declaration, classIdentifier);
        if (classifier instanceof ClassDescriptor) {
            return (ClassDescriptor) classifier;
        }
        return null;
    }

    public static final ClassDescriptor findClassOrNotFound(Declaration declaration, ClassIdentifier classIdentifier, NotFoundClasses notFoundClasses) {
        Intrinsics.checkNotNullParameter(declaration, "<this>");
        Intrinsics.checkNotNullParameter(classIdentifier, "classId");
        Intrinsics.checkNotNullParameter(notFoundClasses, "notFoundClasses");
        ClassDescriptor findClass = findClass(declaration, classIdentifier);
        if (findClass != null) {
            return findClass;
        }
        // Yields classIdentifier, then each identifier reached by repeatedly calling
        // getOuterClassId through OuterClassIdReference, stopping at the first null; each is
        // mapped by ShortNameMapper and collected in that order for getOrCreate.
        Sequence<ClassIdentifier> generateSequence = SequencesKt.generateSequence(classIdentifier, OuterClassIdReference.INSTANCE);
        ShortNameMapper shortNameMapper = ShortNameMapper.INSTANCE;
        return notFoundClasses.getOrCreate(classIdentifier, SequencesKt.toList(SequencesKt.map(generateSequence, shortNameMapper)));
    }

    /**
     * Same lookup as findClass, but keeps only a TypeAliasDescriptor and returns null for classes
     * or a missing classifier.
     */
    public static final TypeAliasDescriptor findTypeAlias(Declaration declaration, ClassIdentifier classIdentifier) {
        Intrinsics.checkNotNullParameter(declaration, "<this>");
        Intrinsics.checkNotNullParameter(classIdentifier, "classId");
        ModuleAwareDescriptor classifier = findClassifier(declaration, classIdentifier);
        if (classifier instanceof TypeAliasDescriptor) {
            return (TypeAliasDescriptor) classifier;
        }
        return null;
    }

    /**
     * Ignores the identifier apart from the null check and always returns 0.
     */
    public static final int defaultDepth(ClassIdentifier classIdentifier) {
        Intrinsics.checkNotNullParameter(classIdentifier, "it");
        return 0;
    }

    public static final ModuleAwareDescriptor findClassifier(Declaration declaration, ClassIdentifier classIdentifier) {
        Intrinsics.checkNotNullParameter(declaration, "<this>");
        Intrinsics.checkNotNullParameter(classIdentifier, "classId");
        Declaration findResolutionAnchor = ResolutionAnchorKt.findResolutionAnchor(declaration);
        // Looks in the resolution anchor first and falls back to the declaration itself.
        if (findResolutionAnchor != null) {
            Type2 anchorType = findResolutionAnchor.resolveTypeOf(classIdentifier.getPackageFqName());
            List<Name2> anchorSegments = classIdentifier.getRelativeClassName().getPathSegments();
            // The first lookup searches the package member scope for the name that
            // CollectionUtils2.openMyBookings takes from the path segments.
            ModuleAwareDescriptor anchorClassifier = anchorType.getMemberScope().getContributedClassifier(CollectionUtils2.openMyBookings(anchorSegments), LookupLocation.FROM_DESERIALIZATION);
            if (anchorClassifier != null) {
                // Each later segment must resolve to a ClassDescriptor inside the previous one; a
                // non-class step or a missing inner class clears anchorClassifier so the
                // declaration lookup below runs instead. With a single segment the loop is skipped
                // and the top-level classifier, of any kind, is returned.
                for (Name2 name2 : anchorSegments.subList(1, anchorSegments.size())) {
                    if (!(anchorClassifier instanceof ClassDescriptor)) {
                        anchorClassifier = null;
                        break;
                    }
                    ModuleAwareDescriptor innerClassifier = ((ClassDescriptor) anchorClassifier).getUnsubstitutedInnerClassesScope().getContributedClassifier(name2, LookupLocation.FROM_DESERIALIZATION);
                    anchorClassifier = innerClassifier instanceof ClassDescriptor ? (ClassDescriptor) innerClassifier : null;
                    if (anchorClassifier == null) {
                        break;
                    }
                }
                if (anchorClassifier != null) {
                    return anchorClassifier;
                }
            }
        }
        // Same walk against the declaration itself, but here any failed step returns null at once.
        // Example: for path A.B.C, A comes from the package scope, B from A's inner classes, then
        // C from B's; if B were not a class the result is null.
        Type2 resolveTypeOf = declaration.resolveTypeOf(classIdentifier.getPackageFqName());
        List<Name2> pathSegments = classIdentifier.getRelativeClassName().getPathSegments();
        ModuleAwareDescriptor contributedClassifier = resolveTypeOf.getMemberScope().getContributedClassifier(CollectionUtils2.openMyBookings(pathSegments), LookupLocation.FROM_DESERIALIZATION);
        if (contributedClassifier == null) {
            return null;
        }
        for (Name2 name2 : pathSegments.subList(1, pathSegments.size())) {
            if (!(contributedClassifier instanceof ClassDescriptor)) {
                return null;
            }
            ModuleAwareDescriptor contributedClassifier2 = ((ClassDescriptor) contributedClassifier).getUnsubstitutedInnerClassesScope().getContributedClassifier(name2, LookupLocation.FROM_DESERIALIZATION);
            ClassDescriptor classDescriptor = contributedClassifier2 instanceof ClassDescriptor ? (ClassDescriptor) contributedClassifier2 : null;
            if (classDescriptor == null) {
                return null;
            }
            contributedClassifier = classDescriptor;
        }
        return contributedClassifier;
    }
}
