/*
 * Zero-argument function that returns ValueOwner.getterOf for the captured ValueOwner each time it
 * is invoked.
 */
package unnamed;

public class OwnerSupplier implements ZeroArgFunction {
    public final ValueOwner owner;

    public OwnerSupplier(ValueOwner ctorInjection) {
        this.owner = ctorInjection;
    }

    @Override // unnamed.ZeroArgFunction
    public Object invoke() {
        return ValueOwner.getterOf(this.owner);
    }
}
