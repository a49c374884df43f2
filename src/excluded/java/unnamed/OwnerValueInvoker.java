/*
 * Zero-argument callback that returns ValueOwner.provideValue for the captured owner on each
 * invocation.
 */
package unnamed;

public class OwnerValueInvoker implements ZeroArgFunction {
    public final ValueOwner owner;

    public OwnerValueInvoker(ValueOwner valueOwner) {
        this.owner = valueOwner;
    }

    @Override // unnamed.ZeroArgFunction
    public Object invoke() {
        return ValueOwner.provideValue(this.owner);
    }
}
