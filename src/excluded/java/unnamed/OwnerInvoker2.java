/*
 * Zero-argument function whose invoke returns whatever Dispatcher.resolve gives for the stored
 * dispatcher.
 */
package unnamed;

public class OwnerInvoker2 implements ZeroArgFunction {

    public final Dispatcher owner;

    public OwnerInvoker2(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return Dispatcher.resolve(owner);
    }
}
