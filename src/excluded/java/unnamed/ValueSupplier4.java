/*
 * Returns ValueProvider.Factory.get applied to the stored provider on every invoke.
 */
package unnamed;

public class ValueSupplier4 implements ZeroArgFunction {
    public final ValueProvider provider;

    public ValueSupplier4(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        return ValueProvider.Factory.get(this.provider);
    }
}
