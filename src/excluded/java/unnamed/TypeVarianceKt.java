/*
 * Maps INVARIANT, IN_VARIANCE and OUT_VARIANCE to the INV, IN and OUT Direction values; the
 * default branch throws CacheStateException.
 */
package unnamed;

public final class TypeVarianceKt {

    public static final Direction toVariance(Variance toVariance) {
        Intrinsics.checkNotNullParameter(toVariance, "<this>");
        switch (toVariance) {
            case INVARIANT:
                return Direction.INV;
            case IN_VARIANCE:
                return Direction.IN;
            case OUT_VARIANCE:
                return Direction.OUT;
            default:
                throw new CacheStateException();
        }
    }
}
