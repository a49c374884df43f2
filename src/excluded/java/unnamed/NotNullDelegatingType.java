/*
 * Wraps a df6 delegate and answers false from G0; Q0 swaps delegates by building a fresh
 * NotNullDelegatingType instead of changing this one.
 */
package unnamed;

public final class NotNullDelegatingType extends DelegatingSimpleType2 {
    public NotNullDelegatingType(df6 delegate) {
        super(delegate);
        ir2.g((Object) delegate, "delegate");
    }

    @Override
    public boolean G0() {
        return false;
    }

    @Override
    public NotNullDelegatingType Q0(df6 delegate) {
        ir2.g((Object) delegate, "delegate");
        return new NotNullDelegatingType(delegate);
    }
}
