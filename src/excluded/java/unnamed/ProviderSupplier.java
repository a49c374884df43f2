/*
 * Wraps a ZeroArgFunction; each invoke returns ValueResolver.resolve applied to that wrapped
 * function.
 */
package unnamed;

public class ProviderSupplier implements ZeroArgFunction {
    public final ZeroArgFunction supplier;

    public ProviderSupplier(ZeroArgFunction supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object invoke() {
        return ValueResolver.resolve(this.supplier);
    }
}
