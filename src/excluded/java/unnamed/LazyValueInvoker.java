/*
 * Adapts a ValueSource to ZeroArgFunction by passing each invoke to ValueSource.computeValue.
 */
package unnamed;

public class LazyValueInvoker implements ZeroArgFunction {

    public final ValueSource source;

    public LazyValueInvoker(ValueSource source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return ValueSource.computeValue(source);
    }
}
