/*
 * Wraps a class descriptor as a typed value whose type is the descriptor's default type. Equality
 * and hash code depend only on the wrapped descriptor, so two wrappers with different originals
 * compare equal.
 */
package unnamed;

public class ClassDescriptorType implements Typed, ClassDescriptorHolder {

    public final ClassDescriptorType original;
    public final ClassDescriptor classDescriptor;


    public ClassDescriptorType(ClassDescriptor classDescriptor, ClassDescriptorType original) {

        Intrinsics.g(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
        // With no original given, the instance is its own original, so original is never null.
        this.original = original != null ? original : this;
        this.defaultDescriptor = classDescriptor;
    }

    @Override
    public SimpleType getType() {
        SimpleType defaultTypeOfClassTypeDescriptor = classDescriptor.getDefaultType();
        Intrinsics.f(defaultTypeOfClassTypeDescriptor, "getDefaultType(...)");
        return defaultTypeOfClassTypeDescriptor;
    }

    @Override
    public boolean equals(Object obj) {
        ClassDescriptor descriptor = this.classDescriptor;
        ClassDescriptorType other = null;
        if (obj instanceof ClassDescriptorType) {
            other = (ClassDescriptorType) obj;
        }

        return Intrinsics.b(descriptor, other != null ? other.classDescriptor : null);
    }

    public int hashCode() {
        return this.classDescriptor.hashCode();
    }


    /**
     * Returns defaultDescriptor, which the constructor sets to the same descriptor as
     * classDescriptor.
     */
    public final ClassDescriptor getClassDescriptor() {
        return this.defaultDescriptor;
    }

    public final ClassDescriptor defaultDescriptor;

    public String toString() {
        return "Class{" + getType() + '}';
    }

}
