package unnamed;

/*
 *  Zero-argument function that computes the value of its owner.
 */
public class ValueInvoker implements ZeroArgFunction {
    public final ValueOwner receiver;

    public ValueInvoker(ValueOwner receiver) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        // Computes the value again on every invoke; nothing is cached here.
        return ValueOwner.computeValue(receiver);
    }
}
