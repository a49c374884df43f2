/*
 * Callback that returns ValueOwner.createValue for the stored owner each time it is invoked.
 */
package unnamed;

public class OwnerCallSupplier implements ea2 {
    public final ValueOwner owner;

    public OwnerCallSupplier(ValueOwner reference) {
        owner = reference;
    }

    @Override
    public Object invoke() {
        return ValueOwner.createValue(owner);
    }
}
