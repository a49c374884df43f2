/*
 * Null-checks its three arguments, then asks the TypeMapper to map the JVM descriptor, passing the
 * class descriptor's internal name along with it.
 */
package unnamed;

public final class JvmDescriptorsKt {
    public static final String mapJvmDescriptor(TypeMapper typeMapper, ClassDescriptor classDescriptor, String jvmDescriptor) {
        Intrinsics.checkNotNullParameter(typeMapper, "<this>");
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        return typeMapper.mapDescriptor(InternalNameUtils.internalName(classDescriptor), jvmDescriptor);
    }
}
