package unnamed;

/**
 * Upper and lower approximation boundaries
 *
 * @param <T> type of the containing objects.
 */
public final class ApproximationBounds<T> {
    public final T lower;
    public final T upper;

    public ApproximationBounds(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * Get the lowest possible value
     *
     * @return lowest possible value
     */
    public final T getLowerBound() {
        return lower;
    }

    /**
     * Get the highest possible value
     *
     * @return highest possible value
     */
    public final T getUpperBound() {
        return upper;
    }

    /**
     * component1 and component2 return lower and upper in that order for positional access.
     */
    public final T component1() {
        return lower;
    }

    public final T component2() {
        return upper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApproximationBounds)) return false;
        final ApproximationBounds<T> other = (ApproximationBounds) o;
        // Both bounds are compared through Equality.areEqual. Generics are erased, so bounds of
        // different T with equal values compare equal.
        if (!Equality.areEqual(this.lower, other.lower)) return false;
        if (!Equality.areEqual(this.upper, other.upper)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null bound counts as 0. For example, lower hash 1 and upper hash 2 give 1 * 31 + 2 =
        // 33.
        int result = (this.lower == null ? 0 : this.lower.hashCode()) * 31;
        return result + (this.upper == null ? 0 : this.upper.hashCode());
    }

    @Override
    public String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
