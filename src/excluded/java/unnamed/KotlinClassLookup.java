/*
 * Two static lookups ask a u43 for a class, either by ClassIdentifier (through c) or by
 * ReflectClass (through b), along with a metadata version. Each lookup unwraps the u43.a it gets
 * back via a().
 */
package unnamed;

public final class KotlinClassLookup {
    public static final y43 findKotlinClass(u43 $this$findKotlinClass, ClassIdentifier classId, rz2 jvmMetadataVersion) {
        ir2.g($this$findKotlinClass, "<this>");
        ir2.g(classId, "classId");
        ir2.g(jvmMetadataVersion, "jvmMetadataVersion");
        u43.a result = $this$findKotlinClass.c(classId, jvmMetadataVersion);
        // The lookup may find nothing; in that case it returns null instead of calling a() or
        // throwing.
        if (result != null) {
            return result.a();
        }
        return null;
    }

    public static final y43 findKotlinClassByJavaClass(u43 $this$findKotlinClassByJavaClass, ReflectClass javaClass, rz2 jvmMetadataVersion) {
        ir2.g($this$findKotlinClassByJavaClass, "<this>");
        ir2.g(javaClass, "javaClass");
        ir2.g(jvmMetadataVersion, "jvmMetadataVersion");
        u43.a result = $this$findKotlinClassByJavaClass.b(javaClass, jvmMetadataVersion);
        // Same null handling as findKotlinClass: an absent u43.a result yields null.
        if (result != null) {
            return result.a();
        }
        return null;
    }
}
