/*
 * Callback that, on each invoke, passes the stored holder and delegate to ValueSource.compute and
 * returns that result.
 */
package unnamed;

public class ForwardingSupplier implements ea2 {
    public final ValueSource holder;
    public final ea2 delegate;

    public ForwardingSupplier(ValueSource lazy, ea2 supplier) {
        holder = lazy;
        delegate = supplier;
    }

    @Override
    public Object invoke() {
        return ValueSource.compute(holder, delegate);
    }
}
