/*
 * Wraps a reflected Class as a classifier type with no annotations and a flexible flag that starts
 * false. getType looks up the class name in JVMType and returns its primitive type, or null for
 * void.
 */
package unnamed;

import java.util.Collection;

public final class JavaClassType extends JavaElementBase implements JavaClassifierType {
    public boolean flexible;
    public final Class<?> reflectType;
    public final Collection<ClassDescriptorInfo> annotations;

    public JavaClassType(Class<?> cls) {
        Intrinsics.checkNotNullParameter(cls, "reflectType");
        this.reflectType = cls;
        // Always empty; nothing in this class adds annotations.
        this.annotations = CollectionsKt.emptyList();
    }

    @Override
    public Class<?> getReflectType() {
        return this.reflectType;
    }

    @Override
    public PrimitiveType getType() {
        // void is handled first, so JVMType is never asked about Void.TYPE.
        if (Intrinsics.areEqual(getReflectType(), Void.TYPE)) {
            return null;
        }
        return JVMType.get(getReflectType().getName()).getPrimitiveType();
    }

    @Override
    public boolean isFlexible() {
        return this.flexible;
    }

    @Override
    public Collection<ClassDescriptorInfo> getAnnotations() {
        return this.annotations;
    }
}
