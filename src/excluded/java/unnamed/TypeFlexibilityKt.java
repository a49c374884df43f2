/*
 * Every Flexibility value except INFLEXIBLE counts as flexible, compared by identity.
 */
package unnamed;

public final class TypeFlexibilityKt {
    public static final boolean isFlexible(Flexibility flexibility) {
        Intrinsics.checkNotNullParameter(flexibility, "<this>");
        return flexibility != Flexibility.INFLEXIBLE;
    }
}
