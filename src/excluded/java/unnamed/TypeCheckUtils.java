/*
 * A type counts as special when it is a base or alternate candidate that isExcluded does not flag,
 * or when isAlwaysIncluded accepts it. Because && binds tighter than ||, isAlwaysIncluded wins
 * even over exclusion.
 */
package unnamed;

public final class TypeCheckUtils {
    public static final boolean isSpecialType(KotlinTypeWrapper type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return (Source.isBaseCandidate(type) || TypeChecks.isAlternateCandidate(type)) && !TypeFlexibilityChecker.isExcluded(type) || Source.isAlwaysIncluded(type);
    }
}
