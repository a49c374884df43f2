/*
 * Reports whether a property lacks a getter; a null receiver fails the not-null check.
 */
package unnamed;

public final class PropertyUtilsKt {
    public static final boolean hasNoGetter(KProperty kProperty) {
        Intrinsics.checkNotNullParameter(kProperty, "<this>");
        return kProperty.getGetter() == null;
    }
}
