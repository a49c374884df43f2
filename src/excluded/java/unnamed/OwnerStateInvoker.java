/*
 * Zero-argument callback that returns StateOwner.provideState for the captured owner on each
 * invocation.
 */
package unnamed;

public class OwnerStateInvoker implements ZeroArgFunction {
    public final StateOwner owner;

    public OwnerStateInvoker(StateOwner stateOwner) {
        this.owner = stateOwner;
    }

    @Override // unnamed.ZeroArgFunction
    public Object invoke() {
        return StateOwner.provideState(this.owner);
    }
}
