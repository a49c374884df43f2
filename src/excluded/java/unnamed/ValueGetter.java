/*
 * No-argument function that returns ViewOwner.computeValue for the captured owner each time it is
 * invoked.
 */
package unnamed;

public class ValueGetter implements ea2 {
    public final ViewOwner owner;

    public ValueGetter(ViewOwner viewOwner) {
        this.owner = viewOwner;
    }

    @Override
    public Object invoke() {
        return ViewOwner.computeValue(owner);
    }
}
