/*
 * Exposes SupplierHost.supplyValue as a ZeroArgFunction, passing the stored source on every
 * invoke.
 */
package unnamed;

public class StaticCallSupplier implements ZeroArgFunction {
    public final SupplierHost source;

    public StaticCallSupplier(SupplierHost source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return SupplierHost.supplyValue(this.source);
    }
}
