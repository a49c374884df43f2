/*
 * Zero-argument function that, on every call, passes the accessor captured at construction to
 * ComponentRegistryAccessor's static supply method.
 */
package unnamed;

public class ValueSupplier implements ZeroArgFunction {

    public final ComponentRegistry.ComponentRegistryAccessor holder;

    public ValueSupplier(ComponentRegistry.ComponentRegistryAccessor holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return ComponentRegistry.ComponentRegistryAccessor.supply(holder);
    }
}
