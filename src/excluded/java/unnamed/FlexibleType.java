/*
 * Abstract type that holds a lower and an upper SimpleType bound, fixed at construction, while
 * forwarding arguments, E0, F0, k and nullability to whatever getDelegate returns. Subclasses
 * choose the delegate and supply renderType, and toString routes through va1.k.S.
 */
package unnamed;

import java.util.List;

public abstract class FlexibleType extends UnwrappedType implements m12 {
    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleType(SimpleType lowerBound, SimpleType upperBound) {
        Intrinsics.g(lowerBound, "lowerBound");
        Intrinsics.g(upperBound, "upperBound");
        super(null);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    /**
     * Every forwarding method below dereferences this result, so a subclass must never return null
     * from it once constructed.
     */
    public abstract SimpleType getDelegate();

    public abstract String renderType(va1 renderer, eb1 options);

    @Override
    public List<l27> getArguments() {
        return getDelegate().getArguments();
    }

    public final SimpleType getLowerBound() {
        return this.lowerBound;
    }

    @Override
    public s07 E0() {
        return getDelegate().E0();
    }

    public final SimpleType getUpperBound() {
        return this.upperBound;
    }

    @Override
    public b17 F0() {
        return getDelegate().F0();
    }

    @Override
    public ow3 k() {
        return getDelegate().k();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public String toString() {
        return va1.k.S(this);
    }
}
