/*
 * Reports whether a class descriptor's n() result is Modality.FINAL and its kind is anything other
 * than ENUM_CLASS.
 */
package unnamed;

public final class ClassModifiersKt {
    public static final boolean isFinalNonEnum(ClassDescriptor descriptor) {
        Intrinsics.g(descriptor, "<this>");
        return descriptor.n() == Modality.FINAL && descriptor.getKind() != ClassKind.ENUM_CLASS;
    }
}
