/*
 * Defers a call to OwnerHost.invokeFor for the captured owner until invoke runs.
 */
package unnamed;

public class OwnerInvoker implements ZeroArgFunction {
    public final OwnerHost owner;

    public OwnerInvoker(OwnerHost owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return OwnerHost.invokeFor(this.owner);
    }
}
