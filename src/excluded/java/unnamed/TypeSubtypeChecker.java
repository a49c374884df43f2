/*
 * Exposes a single shared INSTANCE whose check passes type, converted by o12.c, to h2.a.a.
 */
package unnamed;

public final class TypeSubtypeChecker {

    public static final TypeSubtypeChecker INSTANCE = new TypeSubtypeChecker();

    public final boolean isSubtypeOfNullable(b67 type) {
        ir2.g(type, "type");
        return h2.a.a(pe6.a_4.L0(false, true), o12.c(type), w07.c_2.b.a);
    }
}
