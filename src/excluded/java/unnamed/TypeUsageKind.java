/*
 * Lists three type-usage kinds; $ENTRIES is built from values() via rp1.a.
 */
package unnamed;

public enum TypeUsageKind {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION;

    private static final MutableEnumList $ENTRIES = rp1.a(TypeUsageKind.values());
}
